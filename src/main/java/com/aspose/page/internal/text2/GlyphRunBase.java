/*
 * Lays out, draws and measures a string of text on a TextShaper's Graphics2D. drawInternal first
 * calls initialize, which stores the run's kerned font, whole-string glyph vector, font metrics
 * and paint in fields, then calls the subclass's applyStyle, then draws. Fonts whose sampled
 * characters do not share one width are drawn as the whole glyph vector in one call; the others
 * are drawn character by character, each step widened by a sampled glyph width plus letter
 * spacing. Per-glyph fields filled by that loop feed the protected getters and layoutGlyph.
 * Measuring takes the same path with drawing switched off.
 */
package com.aspose.page.internal.text2;

import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextFormat;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.lineend.GraphicsState;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.util.Ref;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply applyStyle, which drawInternal calls after initialize so the context and
 * fields are already set, and layoutGlyphHook for placing one glyph.
 */
abstract class GlyphRunBase {
    private TextShaper context;
    /**
     * Glyph vector for the whole string, built in initialize; its metrics feed advanceOf,
     * layoutGlyph and the width returned on the single-call path.
     */
    private GlyphVector glyphs;
    private TextRun fontSource;
    /**
     * Run font derived with kerning on; per-character glyph vectors, pair widths in layoutGlyph
     * and fontMetrics all use it.
     */
    private Font font;
    private float lineScale;
    private ArgbColor layout;
    private char[] chars;
    /**
     * Device units per point, set from the context's horizontal DPI in initialize.
     */
    private double pointScale;
    /**
     * glyphCode, currentChar, nextChar, currentGlyph and glyphMetrics describe the glyph in hand;
     * only drawInternal's per-character loop assigns them, so after a draw they hold the last
     * glyph's values.
     */
    private int glyphCode;
    private int advance;
    private char currentChar;
    private char nextChar;
    private GlyphVector currentGlyph;
    private GlyphMetrics glyphMetrics;
    private FontMetrics fontMetrics;
    private double boundsMetrics;
    private TextFormat styleInfo;

    public abstract void applyStyle();

    protected abstract SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo);

    /**
     * Reports the format's right-to-left flag; in layoutGlyph it mirrors the alignment offset.
     * styleInfo must have been set by initialize.
     */
    protected boolean isBold() {
        return this.styleInfo.isRightToLeft();
    }

    /**
     * Reports the format's vertical flag; in layoutGlyph a true value moves the pair offset onto y
     * and selects the vertical placement branch.
     */
    protected boolean isItalic() {
        return this.styleInfo.isVertical();
    }

    /**
     * Tests alignment code 0; isUnderlined and isStrikethrough test codes 1 and 2 of the same
     * value, so at most one of the three is true.
     */
    protected boolean isPlain() {
        return this.styleInfo.getAlignment() == 0;
    }

    protected boolean isUnderlined() {
        return this.styleInfo.getAlignment() == 1;
    }

    protected boolean isStrikethrough() {
        return this.styleInfo.getAlignment() == 2;
    }

    /**
     * Tests line alignment code 0; isDoubleLine and isSpaced test 1 and 2, so these three are also
     * mutually exclusive.
     */
    protected boolean isOverlined() {
        return this.styleInfo.getLineAlignment() == 0;
    }

    protected boolean isDoubleLine() {
        return this.styleInfo.getLineAlignment() == 1;
    }

    protected boolean isSpaced() {
        return this.styleInfo.getLineAlignment() == 2;
    }

    /**
     * Draws currentGlyph with its baseline origin at (x, y); drawInternal sets currentGlyph just
     * before calling this.
     */
    protected void drawGlyphs(float x, float y) {
        this.getGraphics().drawGlyphVector(this.getGlyphVector(), x, y);
    }

    protected double getAdvanceScale() {
        return this.boundsMetrics;
    }

    protected int getGlyphCodeValue() {
        return this.glyphCode;
    }

    protected int getAdvanceIndex() {
        return this.advance;
    }

    protected char getCurrentChar() {
        return this.currentChar;
    }

    protected char getNextChar() {
        return this.nextChar;
    }

    protected GlyphVector getGlyphVector() {
        return this.currentGlyph;
    }

    protected GlyphMetrics getGlyphMetricsValue() {
        return this.glyphMetrics;
    }

    protected FontMetrics getFontMetricsValue() {
        return this.fontMetrics;
    }

    protected GlyphVector getLayoutGlyphs() {
        return this.glyphs;
    }

    /**
     * Looks the Graphics2D up through the context on every call, so initialize must have stored a
     * context first.
     */
    protected Graphics2D getGraphics() {
        return this.getContext().getGraphics();
    }

    protected TextShaper getContext() {
        return this.context;
    }

    protected float getScale() {
        return this.lineScale;
    }

    protected ArgbColor getLayout() {
        return this.layout;
    }

    protected Font getFont2() {
        return this.font;
    }

    protected TextRun getFontSource() {
        return this.fontSource;
    }

    protected char[] getChars() {
        return this.chars;
    }

    protected double getPointScale() {
        return this.pointScale;
    }

    /**
     * Shears only when the run asks for italic and the AWT font reports an italic angle of 0, so
     * upright fonts get a synthetic slant; the vector passed in is changed in place and also
     * returned.
     */
    private static GlyphVector italicize(TextRun fontSource, GlyphVector currentGlyph) {
        return fontSource.isItalic() && TextRun.toAwtFont(fontSource).getItalicAngle() == 0.0F ? shear(currentGlyph) : currentGlyph;
    }

    /**
     * Replaces each glyph's transform with a shear of -0.17 in x per unit of y; with Java2D's
     * downward y, a point 10 units above the baseline moves 1.7 units right, so glyphs lean
     * forward. Any earlier per-glyph transform is overwritten.
     */
    private static GlyphVector shear(GlyphVector currentGlyph) {
        for (int i = 0; i < currentGlyph.getNumGlyphs(); ++i) {
            currentGlyph.setGlyphTransform(i, AffineTransform.getShearInstance(-0.17D, 0.0D));
        }

        return currentGlyph;
    }

    /**
     * With rotate true, each glyph's current transform, or identity when it has none, is passed
     * through rotateTransform and written back; with rotate false the vector is returned
     * untouched.
     */
    private static GlyphVector rotateGlyphs(GlyphVector currentGlyph, boolean rotate) {
        if (rotate) {
            for (int i = 0; i < currentGlyph.getNumGlyphs(); ++i) {
                TransformMatrix matrix = new TransformMatrix();
                AffineTransform transform;
                if ((transform = currentGlyph.getGlyphTransform(i)) != null) {
                    matrix = TransformMatrix.fromAffineTransform(transform);
                }
                currentGlyph.setGlyphTransform(i, rotateTransform(rotate, matrix).toAffineTransform());
            }
        }

        return currentGlyph;
    }

    /**
     * Returns the same matrix object it receives, multiplied with a 90-degree rotation using order
     * flag 1 when rotate is true and left as is otherwise.
     */
    protected static TransformMatrix rotateTransform(boolean rotate, TransformMatrix transform) {
        TransformMatrix rotationTransform = new TransformMatrix();
        if (rotate) {
            rotationTransform.rotate(90.0F);
            transform.multiply(rotationTransform, 1);
        }

        return transform;
    }

    /**
     * The matrix (1, 0, 0, -1, currentX, currentY) negates y and offsets by the current point.
     */
    protected void translate(PathBuilder path, float currentX, float currentY) {
        path.transform(new TransformMatrix(1.0F, 0.0F, 0.0F, -1.0F, currentX, currentY));
    }

    /**
     * Multiplies the same y-negating offset matrix into the given matrix with order flag 1 and
     * returns that matrix.
     */
    protected TransformMatrix translate(TransformMatrix matrix, float currentX, float currentY) {
        matrix.multiply(new TransformMatrix(1.0F, 0.0F, 0.0F, -1.0F, currentX, currentY), 1);
        return matrix;
    }

    /**
     * Horizontal advance of one glyph in the whole-string vector; the index must lie in 0 to
     * getNumGlyphs() - 1.
     */
    protected double advanceOf(int currentAdvanceIndex) {
        return this.getLayoutGlyphs().getGlyphMetrics(currentAdvanceIndex).getAdvanceX();
    }

    /**
     * Shapes one character alone in the kerned run font, so the glyph carries no pair kerning;
     * drawInternal does its own stepping for spacing.
     */
    protected final GlyphVector createGlyphVector(char currentChar) {
        return this.createGlyphVector(this.getFont2(), currentChar);
    }

    private final GlyphVector createGlyphVector(Font font, char currentChar) {
        return font.createGlyphVector(this.getGraphics().getFontRenderContext(), new char[]{currentChar});
    }

    /**
     * Static form for width sampling; it takes its Graphics2D from TextShaper.graphicsOf rather
     * than from a stored context, so it needs no instance state.
     */
    private static final GlyphVector createGlyphVector(TextShaper context, Font font, char currentChar) {
        return font.createGlyphVector(TextShaper.graphicsOf(context).getFontRenderContext(), new char[]{currentChar});
    }

    /**
     * Moves the pen in x and y (both in and out) for the current glyph and returns its cell size.
     * It reads glyphMetrics, currentChar and nextChar, so it must run after drawInternal's loop
     * has set them; nextGlyphIndex -1 means there is no other glyph to pair with and skips the
     * pair correction.
     */
    protected SizeF layoutGlyph(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
        float offsetX = 0.0F;
        double scale = (double) this.getScale();
        double leftSideBearing = this.getGlyphMetricsValue().getLSB();
        double currentRightSideBearing = this.getGlyphMetricsValue().getRSB();
        double lineWidth = 0.0D;
        double previousLineWidth = 0.0D;
        double previousLeftSideBearing = 0.0D;
        // Pair correction: the other glyph's advance plus the advance scale, minus the width of
        // the two characters shaped together. Example: advance 10, scale 0 and pair width 19 give
        // 10 + 0 - 19 = -9.
        if (nextGlyphIndex != -1) {
            previousLeftSideBearing = this.getLayoutGlyphs().getGlyphMetrics(nextGlyphIndex).getRSB();
            lineWidth = this.getFont2().createGlyphVector(this.getGraphics().getFontRenderContext(), String.valueOf(new char[]{this.getNextChar(), this.getCurrentChar()})).getLogicalBounds().getWidth();
            previousLineWidth = this.advanceOf(nextGlyphIndex);
            previousLineWidth += this.getAdvanceScale();
            previousLineWidth -= lineWidth;
        }

        offsetX += (float) previousLineWidth;
        // Vertical runs take the correction along y, horizontal runs along x.
        if (this.isItalic()) {
            y.value = y.value + offsetX;
        } else {
            x.value = x.value + offsetX;
        }

        double aw = 2.0E-5D;
        double alsb = 2.0E-5D;
        double bw = 0.0D;
        double blsb = 0.007D;
        float w = 0.0F;
        float h = 0.0F;
        // Small spacing term that grows with font size: at size 20, e^(20 x 0.05) is about 2.718
        // and contributes 0.007 x 2.718, about 0.019, plus 0.00002 times each side bearing; the
        // bounds width term has weight 0.
        if (nextGlyphIndex >= 0) {
            double pow = Math.pow(Math.E, this.getFont2().getSize() * 0.05);
            w = (float) (alsb * previousLeftSideBearing + aw * leftSideBearing + bw * this.getGlyphMetricsValue().getBounds2D().getWidth() + blsb * pow);
        }

        // Returned width is the pair correction plus advance scale plus w (h stays 0); height is
        // the run's size.
        SizeF origin = new SizeF((float) (offsetX + (this.getAdvanceScale() + w + h)), this.getFontSource().getSize());
        // Alignment offset from the format, the layout font size and the whole-string logical
        // width; for right-to-left it becomes -g minus the cell width, measuring from the other
        // side.
        float g = TextAlignment.getOffset(styleInfo, (float) this.getLayoutGlyphs().getFont().getSize(), (float) this.getLayoutGlyphs().getLogicalBounds().getWidth());
        if (this.isBold()) {
            g = g * -1.0F - origin.getWidth();
        }

        // Vertical placement shifts x by size - ascent + descent - leading, and for right-to-left
        // pulls it back further by size + descent; y then takes w and the alignment offset.
        if (this.isItalic()) {
            x.value = x.value + this.getFontSource().getSize() - this.getFontMetricsValue().getAscent() + this.getFontMetricsValue().getDescent() - this.getFontMetricsValue().getLeading();
            if (this.isBold()) {
                x.value = x.value - (this.getFontSource().getSize() + this.getFontMetricsValue().getDescent());
            }

            y.value = w + y.value + g;
        } else {
            // Horizontal placement adds w and the alignment offset to x and moves y down by size -
            // descent.
            x.value = w + (x.value + g);
            y.value = y.value + this.getFontSource().getSize() - this.getFontMetricsValue().getDescent();
        }

        return origin;
    }

    /**
     * Runs the same steps as layoutGlyph with the same constants; every TextLayout variant routes
     * layoutGlyphHook here.
     */
    protected SizeF layoutGlyphAlt(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
        float offsetX = 0.0F;
        double scale = (double) this.getScale();
        double leftSideBearing = this.getGlyphMetricsValue().getLSB();
        double currentRightSideBearing = this.getGlyphMetricsValue().getRSB();
        double lineWidth = 0.0D;
        double previousLineWidth = 0.0D;
        double previousLeftSideBearing = 0.0D;
        if (nextGlyphIndex != -1) {
            previousLeftSideBearing = this.getLayoutGlyphs().getGlyphMetrics(nextGlyphIndex).getRSB();
            lineWidth = this.getFont2().createGlyphVector(this.getGraphics().getFontRenderContext(), String.valueOf(new char[]{this.getNextChar(), this.getCurrentChar()})).getLogicalBounds().getWidth();
            previousLineWidth = this.advanceOf(nextGlyphIndex);
            previousLineWidth += this.getAdvanceScale();
            previousLineWidth -= lineWidth;
        }

        offsetX += (float) previousLineWidth;
        if (this.isItalic()) {
            y.value = y.value + offsetX;
        } else {
            x.value = x.value + offsetX;
        }

        double aw = 2.0E-5D;
        double alsb = 2.0E-5D;
        double bw = 0.0D;
        double blsb = 0.007D;
        float w = 0.0F;
        float h = 0.0F;
        if (nextGlyphIndex >= 0) {
            double pow = Math.pow(Math.E, this.getFont2().getSize() * 0.05);
            w = (float) (alsb * previousLeftSideBearing + aw * leftSideBearing + bw * this.getGlyphMetricsValue().getBounds2D().getWidth() + blsb * pow);
        }

        SizeF origin = new SizeF((float) (offsetX + (this.getAdvanceScale() + w + h)), this.getFontSource().getSize());
        float g = TextAlignment.getOffset(styleInfo, (float) this.getLayoutGlyphs().getFont().getSize(), (float) this.getLayoutGlyphs().getLogicalBounds().getWidth());
        if (this.isBold()) {
            g = g * -1.0F - origin.getWidth();
        }

        if (this.isItalic()) {
            x.value = x.value + this.getFontSource().getSize() - this.getFontMetricsValue().getAscent() + this.getFontMetricsValue().getDescent() - this.getFontMetricsValue().getLeading();
            if (this.isBold()) {
                x.value = x.value - (this.getFontSource().getSize() + this.getFontMetricsValue().getDescent());
            }

            y.value = w + y.value + g;
        } else {
            x.value = w + (x.value + g);
            y.value = y.value + this.getFontSource().getSize() - this.getFontMetricsValue().getDescent();
        }

        return origin;
    }

    /**
     * True unless uniformWidth returns its -1 marker.
     */
    private static boolean hasUniformWidth(TextShaper context, TextRun fontSource) {
        return uniformWidth(context, fontSource) != -1.0F;
    }

    /**
     * Width from the visual bounds of one glyph, rounded out to whole units by getBounds, plus
     * both side bearings; bounds width 6 with LSB 1 and RSB 1 gives 8.
     */
    private static float glyphWidth(TextShaper context, TextRun fontSource, char currentChar) {
        GlyphVector glyph = createGlyphVector(context, TextRun.toAwtFont(fontSource), currentChar);
        GlyphMetrics metrics = glyph.getGlyphMetrics(0);
        Shape bounds = glyph.getGlyphVisualBounds(0);
        double glyphAdvance = bounds.getBounds().getWidth() + (double) metrics.getLSB() + (double) metrics.getRSB();
        return (float) glyphAdvance;
    }

    /**
     * The loop overwrites width on every pass, so the value returned is glyphWidth of the last
     * sample, '@', and the space's charWidth set first is discarded.
     */
    private static float sampleWidth(TextShaper context, TextRun fontSource) {
        FontMetrics metrics = TextShaper.graphicsOf(context).getFontMetrics(TextRun.toAwtFont(fontSource));
        char[] uniformCharacters = new char[]{' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@'};
        float width = (float) metrics.charWidth(uniformCharacters[0]);
        char[] characters = uniformCharacters;
        int count = uniformCharacters.length;
        int index = 0;

        while (index < count) {
            char uniformCharacter = characters[index];
            width = glyphWidth(context, fontSource, uniformCharacter);
            ++index;
        }

        return width;
    }

    /**
     * Returns the common width of the sampled characters, or -1 when they differ.
     */
    private static float uniformWidth(TextShaper context, TextRun fontSource) {
        FontMetrics metrics = TextShaper.graphicsOf(context).getFontMetrics(TextRun.toAwtFont(fontSource));
        int targetWidth = 0;
        int[] widths = metrics.getWidths();
        // FontMetrics.getWidths covers the first 256 character codes, so for such tables the
        // entries at codes 0, 1, 2, 5 and 8 are compared first; a table of 8 or fewer entries
        // skips this pass.
        int[] indices = widths.length > 8 ? new int[]{0, 1, 2, 5, 8} : new int[0];
        char[] uniformCharacters = new char[]{' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@'};
        int[] sampledIndices = indices;
        int count = indices.length;

        for (int i = 0; i < count; ++i) {
            int index = sampledIndices[i];
            // Zeros are skipped only until a target is found; after that any different width, zero
            // included, returns -1.
            if (targetWidth == 0 && widths[index] != 0) {
                targetWidth = widths[index];
            }

            if (targetWidth != 0 && widths[index] != targetWidth) {
                return -1.0F;
            }
        }

        // With no nonzero sample yet, the space's width is tried as the target; if that is 0 too,
        // the loop below adopts the first nonzero character width.
        if (targetWidth == 0) {
            targetWidth = metrics.charWidth(uniformCharacters[0]);
        }

        count = uniformCharacters.length;

        // Example: a font giving all ten characters width 7 returns 7.0; a font where 'i' is 3 and
        // 'W' is 11 returns -1 as soon as a width differs from the target.
        for (int i = 0; i < count; ++i) {
            char c = uniformCharacters[i];
            int itemWidth;
            if (targetWidth == 0 && (itemWidth = metrics.charWidth(c)) != 0) {
                targetWidth = itemWidth;
            }

            if (targetWidth != 0 && metrics.charWidth(c) != targetWidth) {
                return -1.0F;
            }
        }

        return (float) targetWidth;
    }

    /**
     * Must run before anything reads the fields: it stores the context first because getGraphics,
     * used below, resolves through it.
     */
    private void initialize(TextShaper context, String str, TextRun fontSource, ArgbColor layout, TextFormat styleInfo) {
        this.context = context;
        this.layout = layout;
        this.styleInfo = styleInfo;
        if (fontSource.isItalic()) {
        }

        this.fontSource = fontSource;
        Map<TextAttribute, Object> map = new HashMap<>();
        // Kerning is requested through the attribute map; deriveFont keeps the run font's other
        // attributes.
        map.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        if (fontSource.getFamily().equalsIgnoreCase("Courier New") && hasUniformWidth(context, fontSource)) {
        }

        long start = System.currentTimeMillis();
        this.font = TextRun.toAwtFont(fontSource).deriveFont(map);
        this.lineScale = fontSource.getScale();
        // The whole-string vector comes from fontSource.getFont(), not from the kerned font stored
        // just above.
        this.glyphs = fontSource.getFont().createGlyphVector(this.getGraphics().getFontRenderContext(), str);
        this.chars = str.toCharArray();
        // At 96 DPI this gives 96 / 72, about 1.333 device units per point.
        this.pointScale = context.getDpiX() / 72.0F;
        // Sets the Graphics2D paint from the layout colour before any glyph is drawn.
        this.getGraphics().setPaint(this.getLayout().toPaint());
        // Metrics for the kerned font; drawInternal takes the baseline from its ascent, and
        // layoutGlyph its ascent, descent and leading.
        this.fontMetrics = this.getGraphics().getFontMetrics(this.getFont2());
    }

    /**
     * Measures on a fresh run from createRun so renderer's own fields are not overwritten;
     * renderer must already hold a layout colour, set by initialize, because getLayout() is
     * dereferenced here.
     */
    public static float measureText(GlyphRunBase renderer, TextShaper context, String text, TextRun fontSource, TextFormat styleInfo) {
        return renderer.createRun().drawInternal(true, context, text, fontSource, 0.0F, 0.0F, renderer.getLayout().copy(), styleInfo);
    }

    /**
     * Re-runs the stored string, run, colour and format with drawing off; a prior draw or measure
     * must have set them.
     */
    public float measure() {
        ArgbColor layout = this.getLayout();
        TextFormat styleInfo = this.styleInfo;
        return this.drawInternal(true, this.getContext(), new String(this.getChars()), this.getFontSource(), 0.0F, 0.0F, layout, styleInfo);
    }

    /**
     * Draws and discards the width drawInternal returns.
     */
    public void draw(TextShaper context, String str, TextRun fontSource, float currentX, float currentY, ArgbColor layout, TextFormat styleInfo) {
        this.drawInternal(false, context, str, fontSource, currentX, currentY, layout, styleInfo);
    }

    /**
     * Returns the advance width of the string: the logical bounds width on the single-call path,
     * or the summed steps on the per-character path. dryRun skips only the drawGlyphVector calls;
     * initialize still sets the paint and applyStyle still runs.
     */
    private float drawInternal(boolean dryRun, TextShaper context, String str, TextRun fontSource, float currentX, float currentY, ArgbColor layout, TextFormat styleInfo) {
        // Built before initialize changes the paint and applyStyle changes rendering modes;
        // restore is called on it once drawing is done.
        GraphicsState existingState = new GraphicsState(context, new TransformMatrix(), false);
        this.initialize(context, str, fontSource, layout, styleInfo);
        this.applyStyle();
        int currentGlyphIndex = -1;
        Ref<Float> currentRightEdge = new Ref<>(currentX);
        Ref<Float> currentLeftEdge = new Ref<>(currentY);
        double previousLineWidth = 0.0D;
        float w = 0.0F;
        float maxWidth = uniformWidth(context, fontSource);
        // Fonts whose sampled characters share one width are drawn glyph by glyph.
        if (!hasUniformWidth(context, fontSource)) {
            // italicize changes the layout vector in place, so its return value is not needed
            // here.
            italicize(this.getFontSource(), this.getLayoutGlyphs());
            float fontSize = (float) this.getLayoutGlyphs().getFont().getSize();
            float longestChar = (float) this.getLayoutGlyphs().getLogicalBounds().getWidth();
            // The alignment offset uses a default TextFormat, not styleInfo, with the vector's
            // font size and logical width.
            float x = 0.0F + (currentX + TextAlignment.getOffset(new TextFormat(), fontSize, longestChar));
            // Baseline y: the top coordinate plus the font ascent.
            float h = currentY + this.getFontMetricsValue().getAscent();
            w = longestChar;
            if (!dryRun) {
                this.getGraphics().drawGlyphVector(this.getLayoutGlyphs(), x, h);
            }
        } else {
            italicize(this.getFontSource(), this.getLayoutGlyphs());
            float fontSize = (float) this.getLayoutGlyphs().getFont().getSize();
            float longestChar = (float) this.getLayoutGlyphs().getLogicalBounds().getWidth();
            float x = 0.0F + (currentX + TextAlignment.getOffset(new TextFormat(), fontSize, longestChar));
            float h = currentY + this.getFontMetricsValue().getAscent();
            Set<String> processedChars = new HashSet<>();
            float startX = x;
            double minWidth = 0.0D;
            // Letter spacing is divided by 72 before use as extra advance, so a spacing of 36 adds
            // 0.5 per character.
            double width = this.getFontSource().getLetterSpacing(this.getContext()) / 72.0D;

            for (int glyphIndex = 0; glyphIndex < this.getLayoutGlyphs().getNumGlyphs(); glyphIndex++) {
                this.glyphCode = this.getLayoutGlyphs().getGlyphCode(glyphIndex);
                this.currentChar = this.getChars()[glyphIndex];
                // currentGlyphIndex is not changed inside the loop, so nextChar is '\0' on every
                // pass.
                this.nextChar = currentGlyphIndex != -1 ? this.getChars()[currentGlyphIndex] : '\0';
                // Each character gets its own glyph vector in the kerned font, slanted by
                // italicize when needed.
                this.currentGlyph = italicize(this.getFontSource(), this.createGlyphVector(this.currentChar));
                if (!dryRun) {
                    this.drawGlyphs(x, h);
                }
                this.glyphMetrics = this.getLayoutGlyphs().getGlyphMetrics(glyphIndex);
                processedChars.add(new String(new char[]{this.currentChar}));
                // Each step is sampleWidth plus the letter spacing, the same for every character;
                // sample width 8 and spacing 0.5 advance x by 8.5 per glyph.
                x = (float) (x + (sampleWidth(context, this.getFontSource()) + width));
            }

            // The width reported is the distance the pen moved from its starting x.
            w = x - startX;
        }

        // Restores the context through the state object built at the start, before the width is
        // returned.
        existingState.restore(context);
        return w;
    }

    /**
     * Anonymous run whose hooks forward to this instance's applyStyle and layoutGlyphHook, so a
     * measurement keeps the same styling while writing its per-glyph fields into a separate
     * object.
     */
    private GlyphRunBase createRun() {
        return new GlyphRunBase() {
            @Override
            public void applyStyle() {
                GlyphRunBase.this.applyStyle();
            }

            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                return GlyphRunBase.this.layoutGlyphHook(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }
        };
    }
}

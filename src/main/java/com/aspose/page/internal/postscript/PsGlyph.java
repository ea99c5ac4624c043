package com.aspose.page.internal.postscript;

import com.aspose.page.internal.font2.ClosePathSegment;
import com.aspose.page.internal.font2.CurveSegment;
import com.aspose.page.internal.font2.MoveSegment;
import com.aspose.page.internal.font2.PointTransform;
import com.aspose.page.internal.font2.Transformable;
import com.aspose.page.internal.font2.Type1Font;
import com.aspose.page.internal.font2.Type1FontConverter;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * show: string show paints the characters of the string with the current font. Like the other
 * show operators it runs in two phases: the registered instance takes the operands and replaces
 * itself with a configured instance, which then shows one character per pass. Glyphs are shown
 * at the origin of glyph space, and the origin moves by each glyph's advance.
 */
class PsGlyph extends PsFontLoader implements Serializable {

    static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    /** The text being shown; null for the registered instance. */
    protected String text;
    /** Index of the character shown last; -1 before the first one. */
    protected int charIndex = -1;
    /** Collects the runs of a composite (Type 0) font; null for other fonts. */
    protected TextLayout runLayout;
    /** The font type of the current font. */
    protected int mode;
    /** The scale of glyph space in user space. */
    protected double scaleX = 1, scaleY = 1;
    /** The advance of the last glyph shown, in glyph space (width, height). */
    protected Rectangle2D.Double origin = new Rectangle2D.Double();
    /** The metrics of the last glyph shown. */
    protected Glyph currentGlyph;
    /** The characters shown as text and not yet handed to the device; null when there are none. */
    protected StringBuilder textRun;
    /** The glyph space of the first glyph of the text run, and that glyph's outline in it. */
    protected AffineTransform runMatrix;
    protected Shape runOutline;
    /** The offsets of the glyphs of the text run from its first glyph along its baseline, in user space. */
    protected List<Float> runOffsets;

    public PsGlyph() {
    }

    public PsGlyph(String text, double scaleX, double scaleY, int mode, TextLayout runLayout) {
        this.text = text;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.mode = mode;
        this.runLayout = runLayout;
    }

    @Override
    public String getName() {
        return "show";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        GraphicsState2 gstate = context.getGraphicsState();
        if (text == null) {
            // show checks its operand here, as the operators built on it check theirs
            if (!context.matchesTop(PsString.class)) {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }
            Point2D currentPoint = gstate.getCurrentPoint();
            if (currentPoint == null) {
                handleStopped(context, new NoCurrentPointOperator());
                return true;
            }
            PsDictionary font = gstate.getFontDictionary();
            if (font == null) {
                handleStopped(context, new InvalidFontError());
                return true;
            }
            String string = context.popString().getText();
            double[] fontMatrix = font.getArray("FontMatrix").toMatrix();
            AffineTransform matrix = new AffineTransform(fontMatrix[0], fontMatrix[1], fontMatrix[2], fontMatrix[3],
                    currentPoint.getX(), currentPoint.getY());
            int fontType = font.getFontType();
            TextLayout layout = fontType == 0
                    ? new TextLayout((float) currentPoint.getX(), (float) currentPoint.getY(), matrix) : null;
            context.getExecutionStack().pop();
            context.getExecutionStack().push(
                    new PsGlyph(string, matrix.getScaleX(), matrix.getScaleY(), fontType, layout));
            context.save();
            gstate.concatenate(matrix);
            return false;
        }
        if (charIndex >= 0) {
            gstate.advancePoint(origin.width, origin.height);
        }
        charIndex++;
        if (charIndex >= text.length()) {
            if (mode == 0 && runLayout != null && runLayout.getRuns() != null) {
                runLayout.flushLastRun();
                finishRun(context, mode);
                runLayout = null;
            } else {
                Point2D start = gstate.getCurrentPoint();
                context.restore();
                Point2D end = context.getGraphicsState().getCurrentPoint();
                context.getGraphicsState().getPath().moveTo((float) (end.getX() - start.getX() * scaleX),
                        (float) (end.getY() - start.getY() * scaleY));
            }
            return true;
        }
        showChar(context, text.charAt(charIndex));
        return false;
    }

    /**
     * Shows the glyph of the character code at the origin of glyph space with the current font and
     * color, and records its advance in origin and currentGlyph: a font with a platform font adds it
     * to the text handed to the device; a Type 1 font of the document paints the outline of its
     * charstring.
     */
    protected void showChar(ExecutionContext context, char code) {
        GraphicsState2 gstate = context.getGraphicsState();
        PsDictionary font = gstate.getFontDictionary();
        if (font.getFontType() == 3) {
            showType3Char(context, font, code);
            return;
        }
        String glyphName = glyphName(font, code);
        com.aspose.page.internal.font2.Glyph program = type1Glyph(font, glyphName);
        boolean asText = program == null && font.get("internalFont") instanceof InternalFont && font.getFontType() != 0;
        Shape outline;
        Point2D advance;
        if (program != null) {
            // the glyph's own charstring, in glyph space
            outline = toPath(program);
            advance = new Point2D.Double(program.getAdvanceWidth(), 0);
        } else {
            GlyphVector vector = awtFont(font).createGlyphVector(RENDER_CONTEXT, new char[] { character(glyphName, code) });
            // AWT glyphs run downward; glyph space runs upward.
            outline = AffineTransform.getScaleInstance(1, -1).createTransformedShape(vector.getOutline());
            advance = vector.getGlyphPosition(1);
        }

        Glyph glyph = new Glyph(glyphName, code);
        glyph.advanceWidth = (float) advance.getX();
        glyph.advanceHeight = (float) -advance.getY();
        currentGlyph = glyph;
        origin.width = glyph.advanceWidth;
        origin.height = glyph.advanceHeight;

        if (asText) {
            addText(context, character(glyphName, code), outline);
        } else {
            fillGlyph(context, gstate.getTransform(), outline);
        }
    }

    /** Paints a glyph's outline in the glyph space given with the current color; the path stays. */
    protected void fillGlyph(ExecutionContext context, AffineTransform glyphSpace, Shape outline) {
        GraphicsState2 gstate = context.getGraphicsState();
        AffineTransform current = gstate.getTransform();
        GeneralPath saved = (GeneralPath) gstate.getPath().clone();
        gstate.setTransform(glyphSpace);
        gstate.newPath().append(outline, false);
        gstate.fill(context);
        gstate.setTransform(current);
        gstate.newPath().append(saved, false);
    }

    /**
     * Adds the character of a glyph at the origin of glyph space to the text run: the glyphs of a
     * text that stand on one baseline go to the device as one string, with the current font set on
     * it and each glyph at its own place; the run is handed on where a glyph leaves the baseline
     * and after the last character of the text.
     */
    protected void addText(ExecutionContext context, char character, Shape outline) {
        AffineTransform matrix = context.getGraphicsState().getTransform();
        Point2D offset = new Point2D.Double();
        if (textRun != null) {
            try {
                runSpace(context).inverseTransform(matrix.transform(offset, null), offset);
            } catch (java.awt.geom.NoninvertibleTransformException e) {
                offset.setLocation(0, 1);
            }
            if (Math.abs(offset.getY()) > 0.01) {
                drawText(context);
                offset.setLocation(0, 0);
            }
        }
        if (textRun == null) {
            textRun = new StringBuilder();
            runMatrix = matrix;
            runOutline = outline;
            runOffsets = new ArrayList<Float>();
        }
        textRun.append(character);
        runOffsets.add((float) offset.getX());
        if (text == null || charIndex >= text.length() - 1) {
            drawText(context);
        }
    }

    /** The user space of the text run: the glyph space of its first glyph without the font matrix. */
    protected AffineTransform runSpace(ExecutionContext context) throws java.awt.geom.NoninvertibleTransformException {
        double[] fontMatrix = context.getGraphicsState().getFontDictionary().getArray("FontMatrix").toMatrix();
        AffineTransform userSpace = new AffineTransform(runMatrix);
        userSpace.concatenate(new AffineTransform(fontMatrix[0], fontMatrix[1], fontMatrix[2], fontMatrix[3], 0, 0)
                .createInverse());
        return userSpace;
    }

    /**
     * Hands the text run to the device from the origin of its first glyph. A glyph that stands
     * alone is painted as its outline.
     */
    protected void drawText(ExecutionContext context) {
        GraphicsState2 gstate = context.getGraphicsState();
        if (textRun.length() == 1) {
            fillGlyph(context, runMatrix, runOutline);
        } else {
            try {
                com.aspose.page.internal.graphics2.Type1Font deviceFont =
                        new com.aspose.page.internal.graphics2.Type1Font(gstate.getFontDictionary());
                // the device sets text with the font's transform in a space whose y axis runs down
                AffineTransform fontTransform = deviceFont.getTransform();
                AffineTransform userSpace = runSpace(context);
                userSpace.concatenate(fontTransform);
                userSpace.scale(1, -1);
                userSpace.concatenate(fontTransform.createInverse());
                float[] offsets = new float[runOffsets.size()];
                for (int i = 0; i < offsets.length; i++) {
                    offsets[i] = runOffsets.get(i);
                }
                gstate.drawString(deviceFont, textRun.toString(), offsets, userSpace);
            } catch (java.awt.geom.NoninvertibleTransformException e) {
                // a degenerate font matrix shows nothing
            }
        }
        textRun = null;
    }

    /**
     * Runs the glyph procedure of a Type 3 font in a saved graphics state: BuildGlyph with the font
     * and the glyph name, else BuildChar with the font and the code. The advance comes from its
     * setcachedevice or setcharwidth once the procedure has run, before the next character. When
     * glyphs are drawn for conversion, the outline the procedure fills is kept in glyph space in
     * the font's CharStrings under the code.
     */
    protected void showType3Char(ExecutionContext context, final PsDictionary font, final char code) {
        String glyphName = glyphName(font, code);
        final Glyph glyph = new Glyph(glyphName, code);
        font.put("_CurrentGlyph", glyph);
        currentGlyph = glyph;
        PsObject procedure = glyphName != null ? font.get("BuildGlyph") : null;
        context.save();
        context.getGraphicsState().newPath();
        final AffineTransform glyphSpace = context.getGraphicsState().getTransform();
        final GeneralPath outline = context.isGlyphRenderingEnabled() ? new GeneralPath() : null;
        context.getGraphicsState().setGlyphOutline(outline);
        context.pushObject(font);
        if (procedure != null) {
            context.pushObject(new PsName(glyphName, true));
        } else {
            procedure = font.get("BuildChar");
            context.pushInt(code);
        }
        context.getExecutionStack().push(new PsOperator() {
            @Override
            public boolean execute(ExecutionContext context) {
                context.restore();
                origin.width = glyph.advanceWidth;
                origin.height = glyph.ascent;
                if (outline != null) {
                    try {
                        outline.transform(glyphSpace.createInverse());
                    } catch (java.awt.geom.NoninvertibleTransformException e) {
                        outline.reset();
                    }
                    font.getDictionary("CharStrings").put(new PsInteger(code),
                            new PsOutlineGlyph(code, font.getString("FontName"), (int) glyph.advanceWidth,
                                    (int) glyph.ascent, (int) glyph.minX, (int) glyph.minY, (int) glyph.maxX,
                                    (int) glyph.maxY, null, outline));
                }
                return true;
            }

            @Override
            public PsOperator[] variants() {
                return new PsOperator[0];
            }

            @Override
            public String getName() {
                return "show";
            }
        });
        context.getExecutionStack().push(procedure);
    }

    /**
     * Paints the runs collected for a composite font, each with its own font and matrix, and moves
     * the current point past the text.
     */
    protected void finishRun(ExecutionContext context, int mode) {
        GraphicsState2 gstate = context.getGraphicsState();
        for (TextLayout.TextRun run : runLayout.getRuns()) {
            context.save();
            gstate = context.getGraphicsState();
            if (run.transform != null) {
                gstate.concatenate(run.transform);
            }
            gstate.setFont(run.font);
            for (int i = 0; i < run.text.length(); i++) {
                showChar(context, run.text.charAt(i));
                float width = run.widths != null && i < run.widths.size() ? run.widths.get(i) : (float) origin.width;
                gstate.advancePoint(width, origin.height);
            }
            if (textRun != null) {
                drawText(context);
            }
            context.restore();
        }
        // the current point goes on to the glyph origin after the text, in the restored user space
        Point2D end = context.getGraphicsState().getTransform().transform(new Point2D.Double(), null);
        context.restore();
        try {
            context.getGraphicsState().getTransform().inverseTransform(end, end);
            context.getGraphicsState().getPath().moveTo((float) end.getX(), (float) end.getY());
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            // a degenerate matrix leaves the current point where the text started
        }
    }

    /** Shows the glyph with the given name. */
    protected void showNamedGlyph(ExecutionContext context, int code, PsName name) {
        PsDictionary font = context.getGraphicsState().getFontDictionary();
        PsObject encoding = font == null ? null : font.get("Encoding");
        if (encoding instanceof PsArray) {
            int index = ((PsArray) encoding).indexOf(new PsName(name.getValue(), true));
            if (index >= 0) {
                code = index;
            }
        }
        if (name.getValue().length() == 1) {
            code = name.getValue().charAt(0);
        }
        showChar(context, (char) code);
    }

    /** Shows the glyph of the character code. */
    protected void showGlyphCode(ExecutionContext context, int code) {
        showChar(context, (char) code);
    }

    /** The glyph outlines of the current font: its CharStrings dictionary. */
    protected PsDictionary currentCharstrings(ExecutionContext context) {
        return context.getGraphicsState().getFontDictionary().getDictionary("CharStrings");
    }

    /** The TrueType data of the current font, its sfnts strings joined. */
    protected byte[] getGlyphData(ExecutionContext context) {
        return com.aspose.page.internal.font4.FontUtils.concatTrueTypeTables(
                context.getGraphicsState().getFontDictionary());
    }

    /** Loads the TrueType data of a Type 42 font, so its glyphs can be painted. */
    protected void prepareType42Font(Type42FontDictionary font, ExecutionContext context, byte[] data) {
        try {
            Font loaded = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(data));
            font.put("internalFont", new InternalFont(loaded));
        } catch (Exception e) {
            // Fonts the platform cannot read are painted with the default font.
        }
    }

    /** Makes the glyphs of a subset TrueType font available for painting. */
    protected void embedFont(FontDictionary font, ExecutionContext context, PsDictionary charStrings) {
        if (!(font.get("internalFont") instanceof InternalFont) && font.get("sfnts") != null) {
            try {
                byte[] data = com.aspose.page.internal.font4.FontUtils.concatTrueTypeTables(font);
                font.put("internalFont", new InternalFont(Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(data))));
            } catch (Exception e) {
                // Fonts the platform cannot read are painted with the default font.
            }
        }
    }

    /** The advance of the glyph of the character code in glyph space, as showChar paints it. */
    static double advance(PsDictionary font, char code) {
        String glyphName = glyphName(font, code);
        com.aspose.page.internal.font2.Glyph program = type1Glyph(font, glyphName);
        return program != null ? program.getAdvanceWidth()
                : awtFont(font).createGlyphVector(RENDER_CONTEXT, new char[] { character(glyphName, code) })
                        .getGlyphPosition(1).getX();
    }

    /** The Type 1 programs read from the CharStrings of fonts defined in the document. */
    private static final java.util.Map<PsDictionary, Type1Font> TYPE1_PROGRAMS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<PsDictionary, Type1Font>());

    /**
     * The glyph a Type 1 font without a platform font defines for the name with its charstring, or
     * null when the font has no such charstring or cannot be read.
     */
    static com.aspose.page.internal.font2.Glyph type1Glyph(PsDictionary font, String glyphName) {
        PsDictionary charStrings = font == null ? null : font.getDictionary("CharStrings");
        if (glyphName == null || charStrings == null || font.getFontType() != 1 || font.get("internalFont") != null
                || !(charStrings.get(new PsName(glyphName, true)) instanceof PsString)) {
            return null;
        }
        Type1Font program = TYPE1_PROGRAMS.get(charStrings);
        if (program == null) {
            try {
                program = Type1FontConverter.buildFont(font, charStrings);
            } catch (Exception e) {
                return null;
            }
            TYPE1_PROGRAMS.put(charStrings, program);
        }
        return program.getGlyphByName(glyphName);
    }

    /** The outline of a glyph as a path. */
    static GeneralPath toPath(com.aspose.page.internal.font2.Glyph glyph) {
        GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        for (Transformable s : glyph.getPath().getSegments()) {
            if (s instanceof MoveSegment) {
                MoveSegment m = (MoveSegment) s;
                path.moveTo(m.getX(), m.getY());
            } else if (s instanceof PointTransform) {
                PointTransform l = (PointTransform) s;
                path.lineTo(l.getX(), l.getY());
            } else if (s instanceof CurveSegment) {
                CurveSegment c = (CurveSegment) s;
                path.curveTo(c.getX1(), c.getY1(), c.getX2(), c.getY2(), c.getX3(), c.getY3());
            } else if (s instanceof ClosePathSegment) {
                path.closePath();
            }
        }
        return path;
    }

    /** The platform font of the font dictionary at the size of one em in glyph space. */
    static Font awtFont(PsDictionary font) {
        PsObject internal = font == null ? null : font.get("internalFont");
        Font base = internal instanceof InternalFont && ((InternalFont) internal).getAwtFont() != null
                ? ((InternalFont) internal).getAwtFont() : new Font(Font.SERIF, Font.PLAIN, 1);
        float em = font != null && font.getFontType() == 42 ? 1f : 1000f;
        // buildFont gives an unscaled font a y flip; showChar turns the AWT glyphs upright itself.
        AffineTransform transform = base.getTransform();
        if (transform.getScaleY() < 0) {
            transform.scale(1, -1);
            base = base.deriveFont(transform);
        }
        return base.deriveFont(em);
    }

    /** The character of the glyph name (Adobe Glyph List), or the code for a name without one. */
    static char character(String glyphName, char code) {
        char unicode = glyphName == null ? 0xFFFF
                : com.aspose.page.internal.encoding.FontEncoding.toUnicode(glyphName);
        return unicode != 0xFFFF ? unicode : code;
    }

    /** The name the font's Encoding gives the code, or null. */
    static String glyphName(PsDictionary font, char code) {
        PsObject encoding = font == null ? null : font.get("Encoding");
        if (encoding instanceof PsArray && code < ((PsArray) encoding).length()) {
            PsObject name = ((PsArray) encoding).get(code);
            if (name instanceof PsName) {
                return ((PsName) name).getValue();
            }
        }
        return null;
    }
}

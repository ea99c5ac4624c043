package com.aspose.page.internal.blend;

import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.font.ContourPathBuilder;
import com.aspose.page.font.DrFont;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

import java.util.Map;

/**
 * Lays the text of a field out as glyph outlines: one path per glyph from the font, placed so
 * that the baseline runs through the field's location and painted with the field's brush and pen.
 * With synthetic styles enabled, a bold the font lacks is imitated by stroking the outlines and an
 * italic by slanting them.
 */
public class TextLayoutBuilder {

    private static final float ITALIC_SLANT = -0.33f;

    private final TextField field;
    private final CharToGlyphMap glyphPainter;
    private final boolean syntheticStyles;
    private PathElement2 result;

    public TextLayoutBuilder(TextField field, CharToGlyphMap glyphPainter, boolean syntheticStyles) {
        this.field = field;
        this.glyphPainter = glyphPainter;
        this.syntheticStyles = syntheticStyles;
    }

    public void build() {
        Pen pen = field.getAnchorBox();
        int style = field.getFont().getStyle();
        int fontStyle = field.getFont().getTrueTypeFont().getStyle();
        boolean bold = syntheticStyles && (style & 1) != 0 && (fontStyle & 1) == 0;
        boolean italic = syntheticStyles && (style & 2) != 0 && (fontStyle & 2) == 0;
        if (bold && pen == null && field.getAnchor() instanceof SolidBrush) {
            pen = new Pen(((SolidBrush) field.getAnchor()).getColor(), field.getFont().getSizePoints() / 30f);
        }
        PathData glyphs = field.getHyperlink();
        PathElement2 path = glyphs == null || glyphs.isEmpty()
                ? PathElement2.ofText(field.getText(), field.getFont(), field.getAnchor(), pen) : layoutGlyphs(glyphs, pen);
        // The outlines have their baseline one font size below the origin.
        AffineMatrix matrix = new AffineMatrix(1, 0, italic ? ITALIC_SLANT : 0, 1, field.getLocation().getX(),
                field.getLocation().getY() - field.getFont().getSizePoints());
        path.setPoint(matrix);
        path.setName(field.getName());
        result = path;
    }

    /**
     * Lays the run out from its glyph data, in the frame ofText uses (y 0 one font size above the
     * baseline): an entry with a glyph path (ten times the em's font units, hanging from the ascent
     * line) draws that outline, any other character its outline from the glyph painter. The pen
     * moves by the given advances, or else by the character widths.
     */
    private PathElement2 layoutGlyphs(PathData glyphs, Pen pen) {
        DrFont font = field.getFont();
        String text = field.getText();
        GlyphMetrics metrics = new GlyphMetrics(glyphs, text.length());
        Map<Integer, ContourPathBuilder> outlines = glyphPainter.getGlyphPaths();
        float glyphEm = font.getTrueTypeFont().getEmHeight() * 10f;
        float top = font.getSizePoints() - (field.getLocation().getY() - field.getBaselineY());
        PathElement2 path = new PathElement2();
        float x = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            GraphicsPath glyph = metrics.getPath(i);
            boolean outline = glyph != null && glyph.getPath() != null;
            ContourPathBuilder builder = outline || c == ' ' || c == 0xa0 ? null : outlines.get(glyphPainter.getGlyphIndex(c));
            PathElement2 child = outline ? glyph.getPath().copy() : builder != null ? builder.buildPath() : null;
            if (child != null) {
                float em = outline ? glyphEm : 20480f;
                float scale = font.getSizePoints() / em;
                child.setBrush(field.getAnchor());
                Pen childPen = pen == null || pen.getWidth() == 1f ? pen : pen.copy();
                if (childPen != pen) {
                    childPen.setWidth(pen.getWidth() / scale);
                }
                child.setPen(childPen);
                child.setPoint(new AffineMatrix());
                child.getPoint().scale(scale, scale, 0);
                child.getPoint().translate(0, em, 0);
                child.getPoint().translate(x + metrics.getOffsetX(i), (outline ? top : 0) - metrics.getOffsetY(i), 1);
                path.addChild(child);
            }
            float advance = metrics.getAdvance(i);
            x += advance != -1f ? advance : font.getCharWidthPoints(c);
        }
        path.setBrush(field.getAnchor());
        path.setPen(pen);
        return path;
    }

    public PathElement2 getResult() {
        return result;
    }
}

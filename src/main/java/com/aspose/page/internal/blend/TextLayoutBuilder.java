package com.aspose.page.internal.blend;

import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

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
        PathElement2 path = PathElement2.ofText(field.getText(), field.getFont(), field.getAnchor(), pen);
        // The outlines have their baseline one font size below the origin.
        AffineMatrix matrix = new AffineMatrix(1, 0, italic ? ITALIC_SLANT : 0, 1, field.getLocation().getX(),
                field.getLocation().getY() - field.getFont().getSizePoints());
        path.setPoint(matrix);
        path.setName(field.getName());
        result = path;
    }

    public PathElement2 getResult() {
        return result;
    }
}

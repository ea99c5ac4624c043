/*
 * GlyphOperator for a TextField that builds a CharToGlyphMap from the field font's TrueType font.
 * paintGlyph queries that map for the character at index only when no glyph path exists at
 * glyphIndex, while drawGlyph always queries it.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.font.CharToGlyphMap;

public final class TrueTypeTextOperator extends GlyphOperator {
    private final CharToGlyphMap glyphPainter;

    public TrueTypeTextOperator(TextField field) {
        super(field);
        glyphPainter = new CharToGlyphMap(field.getFont().getTrueTypeFont(), false);
    }

    @Override
    protected void paintGlyph(int index, int glyphIndex) {
        GraphicsPath glyphPath = getGlyphs().getGlyphPathAt(glyphIndex);
        if (glyphPath == null || glyphPath.getPath() == null) {
            glyphPainter.getGlyphIndex(getText().charAt(index));
        }
    }

    @Override
    protected void drawGlyph(int index) {
        glyphPainter.getGlyphIndex(getText().charAt(index));
    }

    public CharToGlyphMap getGlyphPainter() {
        return glyphPainter;
    }
}

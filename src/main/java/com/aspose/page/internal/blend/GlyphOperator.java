package com.aspose.page.internal.blend;

/**
 * Walks the characters of a text field: a character whose glyph data carries a glyph path is
 * painted from that path, any other is drawn through the font.
 */
public abstract class GlyphOperator {

    private final TextField field;

    protected GlyphOperator(TextField field) {
        this.field = field;
    }

    public String getText() {
        return field.getText();
    }

    /**
     * The glyph data of the field; empty when it has none.
     */
    public PathData getGlyphs() {
        return field.getHyperlink() != null ? field.getHyperlink() : new PathData();
    }

    /**
     * Visits every character once, in order. Glyph paths are taken in order from the entries that
     * carry one (flag bit 16).
     */
    public void execute() {
        PathData glyphs = getGlyphs();
        int glyphIndex = 0;
        for (int i = 0; i < getText().length(); i++) {
            boolean hasPath = glyphs.flags != null && i < glyphs.flags.length && (glyphs.flags[i] & 16) != 0;
            if (hasPath) {
                paintGlyph(i, glyphIndex++);
            } else {
                drawGlyph(i);
            }
        }
    }

    protected abstract void paintGlyph(int index, int glyphIndex);

    protected abstract void drawGlyph(int index);
}

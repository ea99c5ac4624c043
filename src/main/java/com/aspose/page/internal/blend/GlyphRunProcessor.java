package com.aspose.page.internal.blend;

/**
 * Walks the characters of a text field for a renderer: a character covered by the field's glyph
 * data is drawn as that glyph, any other as the character itself.
 */
public abstract class GlyphRunProcessor {

    private final TextField field;
    private final GlyphMetrics layout;

    protected GlyphRunProcessor(TextField field) {
        this.field = field;
        this.layout = new GlyphMetrics(field.getHyperlink() != null ? field.getHyperlink() : new PathData(),
                field.getText() == null ? 0 : field.getText().length());
    }

    public String getText() {
        return field.getText();
    }

    public GlyphMetrics getLayout() {
        return layout;
    }

    /**
     * Visits every character once, in order.
     */
    public void process() {
        String text = getText();
        int length = text == null ? 0 : text.length();
        for (int k = 0; k < length; k++) {
            if (k < layout.getCount()) {
                drawGlyph(k, k);
            } else {
                drawChar(k);
            }
        }
    }

    protected abstract void drawGlyph(int index, int glyph);

    protected abstract void drawChar(int index);
}

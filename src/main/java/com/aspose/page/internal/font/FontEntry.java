package com.aspose.page.internal.font;

/**
 * Object that contains basic information about font.
 */
public class FontEntry {
    private String family;
    private String style;
    private FontSource source;
    private boolean bold;

    public String getFamily() {
        return this.family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getStyle() {
        return this.style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public FontSource getSource() {
        return this.source;
    }

    public void setSource(FontSource source) {
        this.source = source;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * Initialize new instance of FontEntry.
     * @param family Name of font family.
     * @param style Name of font style.
     */
    public FontEntry(String family, String style) {
        this.family = family;
        this.style = style;
    }
}

package com.aspose.page.internal.font2;

/**
 * Mutable holder of font face names and metrics.
 */
class FontDescriptor {
    private String familyName;
    private String styleName;
    private String fullName;
    private String postScriptName;
    private String uniqueId;
    private double ascent;
    private boolean italic;
    private double descent;
    private double lineGap;
    private double italicAngle;
    private boolean fixedPitch;
    private double underlinePosition;
    private double underlineThickness;
    private String version;
    private String notice;

    /**
     * Returns the font family name.
     *
     * @return the family name, or {@code null} if not set
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Sets the font family name.
     *
     * @param familyName the family name to set
     */
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Returns the font style name.
     *
     * @return the style name, or {@code null} if not set
     */
    public String getStyleName() {
        return styleName;
    }

    /**
     * Sets the font style name.
     *
     * @param styleName the style name to set
     */
    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    /**
     * Returns the full font name.
     *
     * @return the full name, or {@code null} if not set
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets the full font name.
     *
     * @param fullName the full name to set
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the PostScript name of the font.
     *
     * @return the PostScript name, or {@code null} if not set
     */
    public String getPostScriptName() {
        return postScriptName;
    }

    /**
     * Sets the PostScript name of the font.
     *
     * @param postScriptName the PostScript name to set
     */
    public void setPostScriptName(String postScriptName) {
        this.postScriptName = postScriptName;
    }

    /**
     * Returns the unique font identifier string.
     *
     * @return the unique ID, or {@code null} if not set
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Sets the unique font identifier.
     *
     * @param uniqueId the unique ID to set
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns the ascent value.
     *
     * @return the ascent
     */
    public double getAscent() {
        return ascent;
    }

    /**
     * Sets the ascent value.
     *
     * @param ascent the ascent to set
     */
    public void setAscent(double ascent) {
        this.ascent = ascent;
    }

    /**
     * Returns whether the font style is italic.
     *
     * @return {@code true} if italic, {@code false} otherwise
     */
    public boolean isItalic() {
        return italic;
    }

    /**
     * Sets whether the font is italic.
     *
     * @param italic {@code true} if the font is italic
     */
    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    /**
     * Returns the descent value.
     *
     * @return the descent
     */
    public double getDescent() {
        return descent;
    }

    /**
     * Sets the descent value.
     *
     * @param descent the descent to set
     */
    public void setDescent(double descent) {
        this.descent = descent;
    }

    /**
     * Returns the line gap value.
     *
     * @return the line gap
     */
    public double getLineGap() {
        return lineGap;
    }

    /**
     * Sets the line gap value.
     *
     * @param lineGap the line gap to set
     */
    public void setLineGap(double lineGap) {
        this.lineGap = lineGap;
    }

    /**
     * Returns the italic angle, in degrees counterclockwise from the vertical.
     *
     * @return the italic angle
     */
    public double getItalicAngle() {
        return italicAngle;
    }

    /**
     * Sets the italic angle.
     *
     * @param italicAngle the italic angle to set
     */
    public void setItalicAngle(double italicAngle) {
        this.italicAngle = italicAngle;
    }

    /**
     * Returns whether all glyphs of the font have the same width.
     *
     * @return {@code true} if the font is fixed-pitch, {@code false} otherwise
     */
    public boolean isFixedPitch() {
        return fixedPitch;
    }

    /**
     * Sets whether all glyphs of the font have the same width.
     *
     * @param fixedPitch {@code true} if the font is fixed-pitch
     */
    public void setFixedPitch(boolean fixedPitch) {
        this.fixedPitch = fixedPitch;
    }

    /**
     * Returns the underline position.
     *
     * @return the underline position
     */
    public double getUnderlinePosition() {
        return underlinePosition;
    }

    /**
     * Sets the underline position.
     *
     * @param underlinePosition the underline position to set
     */
    public void setUnderlinePosition(double underlinePosition) {
        this.underlinePosition = underlinePosition;
    }

    /**
     * Returns the underline thickness.
     *
     * @return the underline thickness
     */
    public double getUnderlineThickness() {
        return underlineThickness;
    }

    /**
     * Sets the underline thickness.
     *
     * @param underlineThickness the underline thickness to set
     */
    public void setUnderlineThickness(double underlineThickness) {
        this.underlineThickness = underlineThickness;
    }

    /**
     * Returns the version string of the font.
     *
     * @return the version, or {@code null} if not set
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version string of the font.
     *
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the notice (trademark or copyright) of the font.
     *
     * @return the notice, or {@code null} if not set
     */
    public String getNotice() {
        return notice;
    }

    /**
     * Sets the notice (trademark or copyright) of the font.
     *
     * @param notice the notice to set
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }
}

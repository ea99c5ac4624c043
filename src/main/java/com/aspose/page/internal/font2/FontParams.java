/*
 * Holds the Top DICT entries of one CFF font as plain mutable fields. Each field starts at the
 * value that applies when the DICT leaves that entry out, so a reader only sets what it finds.
 * String entries are stored as SIDs, with -1 meaning not present. Fields with no usable default
 * use Integer.MIN_VALUE or Long.MIN_VALUE as an unset marker. Arrays are held and handed out by
 * reference, so every caller shares the same instance.
 */
package com.aspose.page.internal.font2;

/**
 * The values of a CFF Top DICT (Adobe Technical Note 5176, table 9) with their default values; string
 * values are kept as string ids (SIDs, -1 when absent).
 */
public class FontParams {
    /**
     * SIDs start at 0, so -1 can never point at a string and marks the entry as absent.
     */
    private int versionIndex = -1;
    private int nameIndex = -1;
    private int copyrightIndex = -1;
    private int familyIndex = -1;
    private int styleIndex = -1;
    private int metricsIndex = -1;
    private int fsTypeIndex = -1;
    private int descriptionIndex = -1;
    private int uniqueIdIndex = -1;
    private boolean fixedPitch = false;
    private double italicAngle = 0;
    /**
     * These defaults are in font units of the 1000-unit em implied by the default font matrix, so
     * the underline sits 100 units below the baseline and is 50 units thick.
     */
    private int underlinePosition = -100;
    private int underlineThickness = 50;
    private int paintType = 0;
    /**
     * The value 2 selects Type 2 charstrings, which apply when the DICT gives no CharstringType.
     */
    private int charstringType = 2;
    /**
     * A scale of 0.001 on both axes maps 1000 font units to one text-space unit, so a glyph 500
     * units wide is half an em.
     */
    private double[] fontMatrix = new double[] { 0.001, 0, 0, 0.001, 0, 0 };
    private double[] fontBBox = new double[] { 0, 0, 0, 0 };
    private double strokeWidth = 0;
    /**
     * Integer.MIN_VALUE marks these as never set, so a real value of 0 can still be told apart
     * from absence.
     */
    private int syntheticWeight = Integer.MIN_VALUE;
    private int syntheticStrength = Integer.MIN_VALUE;
    /**
     * In CFF, an offset of 0 for charset or encoding selects a predefined table instead of
     * pointing into the font data.
     */
    private long charsetOffset = 0;
    private long encodingOffset = 0;
    /**
     * Long.MIN_VALUE marks the CharStrings offset as unread, so any stored offset, 0 included,
     * differs from the unset state.
     */
    private long charStringsOffset = Long.MIN_VALUE;
    /**
     * The Private DICT is located by its size and offset together, and with both at 0 no Private
     * DICT is recorded.
     */
    private long privateSize = 0;
    private long privateOffset = 0;
    private long fdArrayOffset = 0;
    private long fdSelectOffset = 0;
    private double cidFontVersion = 0;
    private double cidFontRevision = 0;
    private int cidFontType = 0;
    /**
     * 8720 is the CIDCount that applies when a CID font's DICT does not give one.
     */
    private int cidCount = 8720;
    private int substituteFlags = 0;
    /**
     * This flag is set for a CID-keyed font. The FDArray and FDSelect offsets and the CID version,
     * revision and type only matter when it is true.
     */
    private boolean cidFont = false;
    private long size = 0;

    public int getVersionIndex() {
        return versionIndex;
    }

    public void setVersionIndex(int value) {
        versionIndex = value;
    }

    public int getNameIndex() {
        return nameIndex;
    }

    public void setNameIndex(int value) {
        nameIndex = value;
    }

    public int getCopyrightIndex() {
        return copyrightIndex;
    }

    public void setCopyrightIndex(int value) {
        copyrightIndex = value;
    }

    public int getFamilyIndex() {
        return familyIndex;
    }

    public void setFamilyIndex(int value) {
        familyIndex = value;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(int value) {
        styleIndex = value;
    }

    public int getMetricsIndex() {
        return metricsIndex;
    }

    public void setMetricsIndex(int value) {
        metricsIndex = value;
    }

    public int getFsTypeIndex() {
        return fsTypeIndex;
    }

    public void setFsTypeIndex(int value) {
        fsTypeIndex = value;
    }

    public int getDescriptionIndex() {
        return descriptionIndex;
    }

    public void setDescriptionIndex(int value) {
        descriptionIndex = value;
    }

    public int getUniqueIdIndex() {
        return uniqueIdIndex;
    }

    public void setUniqueIdIndex(int value) {
        uniqueIdIndex = value;
    }

    public boolean isFixedPitch() {
        return fixedPitch;
    }

    public void setFixedPitch(boolean value) {
        fixedPitch = value;
    }

    public double getItalicAngle() {
        return italicAngle;
    }

    public void setItalicAngle(double value) {
        italicAngle = value;
    }

    public int getUnderlinePosition() {
        return underlinePosition;
    }

    public void setUnderlinePosition(int value) {
        underlinePosition = value;
    }

    public int getUnderlineThickness() {
        return underlineThickness;
    }

    public void setUnderlineThickness(int value) {
        underlineThickness = value;
    }

    public int getPaintType() {
        return paintType;
    }

    public void setPaintType(int value) {
        paintType = value;
    }

    public int getCharstringType() {
        return charstringType;
    }

    public void setCharstringType(int value) {
        charstringType = value;
    }

    /**
     * Returns the stored array itself, so writing into it changes these params.
     */
    public double[] getFontMatrix() {
        return fontMatrix;
    }

    /**
     * Stores the caller's array by reference, not a copy.
     */
    public void setFontMatrix(double[] value) {
        fontMatrix = value;
    }

    /**
     * Returns the stored array itself, so a change a caller makes to it shows here too.
     */
    public double[] getFontBBox() {
        return fontBBox;
    }

    public void setFontBBox(double[] value) {
        fontBBox = value;
    }

    public double getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(double value) {
        strokeWidth = value;
    }

    public int getSyntheticWeight() {
        return syntheticWeight;
    }

    public void setSyntheticWeight(int value) {
        syntheticWeight = value;
    }

    public int getSyntheticStrength() {
        return syntheticStrength;
    }

    public void setSyntheticStrength(int value) {
        syntheticStrength = value;
    }

    public long getCharsetOffset() {
        return charsetOffset;
    }

    public void setCharsetOffset(long value) {
        charsetOffset = value;
    }

    public long getEncodingOffset() {
        return encodingOffset;
    }

    public void setEncodingOffset(long value) {
        encodingOffset = value;
    }

    public long getCharStringsOffset() {
        return charStringsOffset;
    }

    public void setCharStringsOffset(long value) {
        // Any value set here replaces the Long.MIN_VALUE unset marker.
        charStringsOffset = value;
    }

    public long getPrivateSize() {
        return privateSize;
    }

    public void setPrivateSize(long value) {
        privateSize = value;
    }

    public long getPrivateOffset() {
        return privateOffset;
    }

    public void setPrivateOffset(long value) {
        privateOffset = value;
    }

    public long getFdArrayOffset() {
        return fdArrayOffset;
    }

    public void setFdArrayOffset(long value) {
        fdArrayOffset = value;
    }

    public long getFdSelectOffset() {
        return fdSelectOffset;
    }

    public void setFdSelectOffset(long value) {
        fdSelectOffset = value;
    }

    public double getCidFontVersion() {
        return cidFontVersion;
    }

    public void setCidFontVersion(double value) {
        cidFontVersion = value;
    }

    public double getCidFontRevision() {
        return cidFontRevision;
    }

    public void setCidFontRevision(double value) {
        cidFontRevision = value;
    }

    public int getCidFontType() {
        return cidFontType;
    }

    public void setCidFontType(int value) {
        cidFontType = value;
    }

    public int getCidCount() {
        return cidCount;
    }

    public void setCidCount(int value) {
        cidCount = value;
    }

    public int getSubstituteFlags() {
        return substituteFlags;
    }

    public void setSubstituteFlags(int value) {
        substituteFlags = value;
    }

    public boolean isCidFont() {
        return cidFont;
    }

    /**
     * Only the flag changes; the CID-related offsets and counts keep whatever values they already
     * hold.
     */
    public void setCidFont(boolean value) {
        cidFont = value;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }

}

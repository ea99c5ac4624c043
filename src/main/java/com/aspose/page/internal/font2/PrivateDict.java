/*
 * Holds the Private DICT values of a CFF font. Each field starts at the value the format uses when
 * its operator is absent, and the setters store whatever they are given without checks. Array
 * entries such as the blue zones and stem snaps stay null until set, so readers must test for null
 * rather than expect an empty array.
 */
package com.aspose.page.internal.font2;

/**
 * The values of a CFF Private DICT (Adobe Technical Note 5176, table 23) with their default values.
 */
public class PrivateDict {
    /**
     * Null means the DICT had no such entry; the setter keeps the caller's array itself, not a
     * copy, so later changes to that array show up here.
     */
    private double[] blueValues = null;
    private double[] otherBlues = null;
    private double[] familyBlues = null;
    private double[] familyOtherBlues = null;
    /**
     * These start at the CFF defaults: blueScale 0.039625, blueShift 7 and blueFuzz 1.
     */
    private double blueScale = 0.039625;
    private int blueShift = 7;
    private int blueFuzz = 1;
    private double stdHW = 0;
    private double stdVW = 0;
    private double[] stemSnapH = null;
    private double[] stemSnapV = null;
    private boolean forceBold = false;
    private int languageGroup = 0;
    /**
     * Starts at 0.06, the CFF default for the expansion factor.
     */
    private double expansionFactor = 0.06;
    private int initialRandomSeed = 0;
    private int subrsOffset = 0;
    /**
     * In Type 2 charstrings a glyph with no width operand gets defaultWidthX, and one with a width
     * gets nominalWidthX plus the operand; for example, nominalWidthX 500 and an operand of -20
     * give a width of 480.
     */
    private int defaultWidthX = 0;
    private double nominalWidthX = 0;

    public double[] getBlueValues() {
        return blueValues;
    }

    public void setBlueValues(double[] value) {
        blueValues = value;
    }

    public double[] getOtherBlues() {
        return otherBlues;
    }

    public void setOtherBlues(double[] value) {
        otherBlues = value;
    }

    public double[] getFamilyBlues() {
        return familyBlues;
    }

    public void setFamilyBlues(double[] value) {
        familyBlues = value;
    }

    public double[] getFamilyOtherBlues() {
        return familyOtherBlues;
    }

    public void setFamilyOtherBlues(double[] value) {
        familyOtherBlues = value;
    }

    public double getBlueScale() {
        return blueScale;
    }

    public void setBlueScale(double value) {
        blueScale = value;
    }

    public int getBlueShift() {
        return blueShift;
    }

    public void setBlueShift(int value) {
        blueShift = value;
    }

    public int getBlueFuzz() {
        return blueFuzz;
    }

    public void setBlueFuzz(int value) {
        blueFuzz = value;
    }

    public double getStdHW() {
        return stdHW;
    }

    public void setStdHW(double value) {
        stdHW = value;
    }

    public double getStdVW() {
        return stdVW;
    }

    public void setStdVW(double value) {
        stdVW = value;
    }

    public double[] getStemSnapH() {
        return stemSnapH;
    }

    public void setStemSnapH(double[] value) {
        stemSnapH = value;
    }

    public double[] getStemSnapV() {
        return stemSnapV;
    }

    public void setStemSnapV(double[] value) {
        stemSnapV = value;
    }

    public boolean getForceBold() {
        return forceBold;
    }

    public void setForceBold(boolean value) {
        forceBold = value;
    }

    public int getLanguageGroup() {
        return languageGroup;
    }

    public void setLanguageGroup(int value) {
        languageGroup = value;
    }

    public double getExpansionFactor() {
        return expansionFactor;
    }

    public void setExpansionFactor(double value) {
        expansionFactor = value;
    }

    public int getInitialRandomSeed() {
        return initialRandomSeed;
    }

    public void setInitialRandomSeed(int value) {
        initialRandomSeed = value;
    }

    public int getSubrsOffset() {
        return subrsOffset;
    }

    public void setSubrsOffset(int value) {
        subrsOffset = value;
    }

    public int getDefaultWidthX() {
        return defaultWidthX;
    }

    public void setDefaultWidthX(int value) {
        defaultWidthX = value;
    }

    public double getNominalWidthX() {
        return nominalWidthX;
    }

    public void setNominalWidthX(double value) {
        nominalWidthX = value;
    }

    /**
     * In CFF the Subrs offset counts from the start of the Private DICT, so this value plus
     * subrsOffset gives where the local subroutines sit in the font data.
     */
    private long fileOffset;

    /** Where the Private DICT starts in the font data. */
    public long getFileOffset() {
        return fileOffset;
    }

    public void setFileOffset(long value) {
        fileOffset = value;
    }
}

/*
 * Mutable holder for the parts of a Type 1 font dictionary that Type1Parser fills in and Type1Font
 * reads: the FontInfo names, the encoding, the matrix, the bounding box, the Private dictionary
 * with its Subrs and lenIV, and the decrypted charstrings.
 */
package com.aspose.page.internal.font2;

/**
 * The entries of a Type 1 font dictionary: FontInfo, Encoding, FontMatrix, FontBBox, the Private
 * dictionary and the charstrings of the glyphs.
 */
public class Type1FontDictionary {
    private FontDescriptor fontInfo;
    private EncodingTable encoding;
    private DoubleArrayHolder fontMatrix;
    /**
     * FontBBox and the Private dictionary start as empty objects, so readers can use them without
     * a null check; the other fields stay null until they are set.
     */
    private FontBBox fontBBox = new FontBBox();
    private DocumentOptions privateDictionary = new DocumentOptions();
    private MetricsIndex glyphs;

    /** The FontInfo entries. */
    public FontDescriptor getDescriptor() {
        return fontInfo;
    }

    public void setFontInfo(FontDescriptor value) {
        fontInfo = value;
    }

    public EncodingTable getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingTable value) {
        encoding = value;
    }

    public DoubleArrayHolder getFontMatrix() {
        return fontMatrix;
    }

    public void setFontMatrix(DoubleArrayHolder value) {
        fontMatrix = value;
    }

    public FontBBox getFontBBox() {
        return fontBBox;
    }

    public void setFontBBox(FontBBox value) {
        fontBBox = value;
    }

    public DocumentOptions getPrivateDictionary() {
        return privateDictionary;
    }

    public void setPrivateDictionary(DocumentOptions value) {
        privateDictionary = value;
    }

    public MetricsIndex getGlyphs() {
        return glyphs;
    }

    public void setGlyphs(MetricsIndex value) {
        glyphs = value;
    }
}

/*
 * Holds the settings of one PDF write: outline depth, text and image compression, JPEG quality,
 * compliance level, encryption, start offset and a replacement colour. Most members are plain
 * getters and setters. A few derive their result from another field, and the font, tab, kerning,
 * embedding and resolution getters pass through to the PdfWriterDefaults instance held here.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.pdfsecurity.EncryptionParameters;
import com.aspose.page.internal.units.Color2;

import java.util.Map;

/**
 * Options of one PDF write, built by the save options. Compression codes: text None 0, Rle 1,
 * Lzw 2, Flate 3; image Auto 0, None 1, Rle 2, Flate 3, LZW baseline 4, LZW optimized 5, Jpeg 6.
 * Compliance: PDF 1.5 0, PDF/A-1a 1, PDF/A-1b 2.
 */
public class PdfWriterOptions {

    private int outlineTreeHeight;
    private int outlineTreeExpansionLevel;
    /**
     * Defaults to Flate; PdfDocument.isCompressionDisabled checks only for NONE, so any other
     * value leaves text compression on.
     */
    private int textCompression = TextCompressionType.FLATE;
    private int imageCompression;
    private int jpegQuality = 100;
    /**
     * Any nonzero value makes PdfWriter write a %PDF-1.4 header instead of %PDF-1.5, and makes
     * PdfDocument report transparency as disabled.
     */
    private int compliance;
    /**
     * The delegating getters below read this field on each call, so after setDefaults they return
     * the new instance's values.
     */
    private PdfWriterDefaults defaults = new PdfWriterDefaults();
    /**
     * When null, PdfDocument builds no security handler, so strings are not encrypted and the
     * trailer has no /Encrypt entry.
     */
    private EncryptionParameters encryption;
    /**
     * Seeds the byte count of PdfWriter's counting stream, so recorded offsets include it: with
     * 100, the 17 header bytes plus the CRLF before the first object give that object an offset of
     * 119.
     */
    private long startOffset;
    private boolean enabled = true;
    private Color2 replacementColor;

    public int getOutlineTreeHeight() {
        return outlineTreeHeight;
    }

    public void setOutlineTreeHeight(int value) {
        outlineTreeHeight = value;
    }

    public int getOutlineTreeExpansionLevel() {
        return outlineTreeExpansionLevel;
    }

    public void setOutlineTreeExpansionLevel(int value) {
        outlineTreeExpansionLevel = value;
    }

    public int getTextCompressionType() {
        return textCompression;
    }

    public void setTextCompression(int value) {
        textCompression = value;
    }

    /**
     * The image filter type that RasterImage switches on; Auto (0) is resolved per image.
     */
    public int getImageFilterType() {
        return imageCompression;
    }

    public void setImageCompression(int value) {
        imageCompression = value;
    }

    /**
     * Reads the same field as getImageFilterType, so the two always return the same value.
     */
    public int getCompressionMode() {
        return imageCompression;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public void setJpegQuality(int value) {
        jpegQuality = value;
    }

    public int getCompliance() {
        return compliance;
    }

    public void setCompliance(int value) {
        compliance = value;
    }

    /**
     * PDF/A output converts colours and drops what PDF/A-1 forbids.
     */
    public boolean isColorConversion() {
        return compliance != 0;
    }

    public PdfWriterDefaults getDefaults() {
        return defaults;
    }

    public void setDefaults(PdfWriterDefaults value) {
        defaults = value;
    }

    public EncryptionParameters getEncryption() {
        return encryption;
    }

    public void setEncryption(EncryptionParameters value) {
        encryption = value;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long value) {
        startOffset = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public Map<String, Integer> getFontMap() {
        return defaults.getFontMap();
    }

    public int getDefaultFontIndex() {
        return defaults.getDefaultFontIndex();
    }

    public int getTabWidth() {
        return defaults.getTabWidth();
    }

    public boolean isKerning() {
        return defaults.isKerning();
    }

    public int getFontEmbedding() {
        return defaults.getFontEmbedding();
    }

    public float getResolution() {
        return defaults.getResolution();
    }

    public Color2 getReplacementColor() {
        return replacementColor;
    }

    /**
     * The replacement colour starts as null, so replacement stays off until a colour is set.
     */
    public boolean isColorReplacementEnabled() {
        return replacementColor != null;
    }
}

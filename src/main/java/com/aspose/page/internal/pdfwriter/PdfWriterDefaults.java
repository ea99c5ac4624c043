package com.aspose.page.internal.pdfwriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the PDF writer that the save options do not expose: font flags per family, tab
 * width, kerning, font embedding and the image resolution.
 */
public class PdfWriterDefaults {

    /**
     * Font flags per family name (1 unicode only for non-ASCII text, 2 and 4 font kinds).
     */
    private final Map<String, Integer> fontMap = new HashMap<String, Integer>();
    private int defaultFontIndex = 0;
    private int tabWidth = 4;
    private boolean kerning = true;
    private int fontEmbedding = 0;
    private float resolution = 150f;

    public Map<String, Integer> getFontMap() {
        return fontMap;
    }

    public int getDefaultFontIndex() {
        return defaultFontIndex;
    }

    public int getTabWidth() {
        return tabWidth;
    }

    public boolean isKerning() {
        return kerning;
    }

    public int getFontEmbedding() {
        return fontEmbedding;
    }

    public float getResolution() {
        return resolution;
    }
}

package com.aspose.page.internal.output;

/**
 * Stands where the code reads its hidden message strings. This build decodes no hidden strings:
 * {@link #decode(String)} returns the stored text unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /** Returns the stored text as it is; no hidden string is decoded. */
    public static String decode(String text) {
        return text;
    }
}

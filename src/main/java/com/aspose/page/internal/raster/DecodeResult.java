package com.aspose.page.internal.raster;

/**
 * The outcome of a decoding step: ok with a value (a code, or a count of bytes), or not ok with
 * an error message.
 */
public class DecodeResult {
    public boolean ok;
    public int value;
    public String error;

    /**
     * Gives a separate result with the same values.
     */
    public DecodeResult copy() {
        DecodeResult result = new DecodeResult();
        result.ok = ok;
        result.value = value;
        result.error = error;
        return result;
    }
}

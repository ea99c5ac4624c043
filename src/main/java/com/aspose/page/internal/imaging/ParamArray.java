package com.aspose.page.internal.imaging;

/**
 * Encoder settings under the name the image saving code uses; EncoderParameters holds the
 * behaviour.
 */
public class ParamArray extends EncoderParameters {
    public ParamArray(int count) {
        super(count);
    }

    public EncoderParameter[] getEntries() {
        return getParameters();
    }
}

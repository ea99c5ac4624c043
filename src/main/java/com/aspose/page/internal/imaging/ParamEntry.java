package com.aspose.page.internal.imaging;

/**
 * One encoder setting under the name the image saving code uses; EncoderParameter holds the
 * behaviour.
 */
public class ParamEntry extends EncoderParameter {
    public ParamEntry(Encoder encoder, long value) {
        super(encoder, value);
    }
}

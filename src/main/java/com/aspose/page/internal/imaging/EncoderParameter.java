/*
 * Pairs one encoder category with its own copy of the values. The array constructor and getValues
 * both clone, so later changes by a caller never reach the stored values.
 */
package com.aspose.page.internal.imaging;

/**
 * One encoder setting: a category and its values.
 */
public class EncoderParameter {
    private final Encoder encoder;
    private final long[] values;

    public EncoderParameter(Encoder encoder, long value) {
        this.encoder = encoder;
        this.values = new long[] { value };
    }

    public EncoderParameter(Encoder encoder, long[] values) {
        this.encoder = encoder;
        this.values = values.clone();
    }

    public Encoder getEncoder() {
        return encoder;
    }

    /** The first value. */
    public long getValue() {
        // An empty values array makes this throw ArrayIndexOutOfBoundsException.
        return values[0];
    }

    public long[] getValues() {
        return values.clone();
    }
}

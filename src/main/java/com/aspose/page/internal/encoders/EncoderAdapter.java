package com.aspose.page.internal.encoders;

/**
 * An encoder over an encoding core, as {@link WrappingEncoder}.
 */
public class EncoderAdapter extends WrappingEncoder {
    protected EncoderAdapter(EncoderCore core) {
        super(core);
    }
}

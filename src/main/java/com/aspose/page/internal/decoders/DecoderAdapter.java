package com.aspose.page.internal.decoders;

/**
 * A decoder over a decoding core, as {@link WrappingDecoder}.
 */
public class DecoderAdapter extends WrappingDecoder {
    protected DecoderAdapter(DecoderCore core) {
        super(core);
    }
}

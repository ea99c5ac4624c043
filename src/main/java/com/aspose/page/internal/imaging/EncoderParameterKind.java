package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * The encoder parameter categories under the name some callers use; Encoder holds them.
 */
public class EncoderParameterKind extends Encoder {
    public EncoderParameterKind(UUID guid) {
        super(guid);
    }
}

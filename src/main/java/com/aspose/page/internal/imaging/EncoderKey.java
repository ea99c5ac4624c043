package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * The encoder parameter categories under the name some callers use; Encoder holds them.
 */
public class EncoderKey extends Encoder {
    public EncoderKey(UUID guid) {
        super(guid);
    }
}

package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * Encoder parameter categories under the names the image saving code uses: First is the
 * compression, Second the save flag.
 */
public class ParamKey extends Encoder {
    public static final Encoder First = Encoder.COMPRESSION;
    public static final Encoder Second = Encoder.SAVE_FLAG;

    public ParamKey(UUID guid) {
        super(guid);
    }
}

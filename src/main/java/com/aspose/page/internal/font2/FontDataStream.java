package com.aspose.page.internal.font2;

/**
 * Font data held in a byte array.
 */
public class FontDataStream extends ByteStream {
    public FontDataStream(byte[] data) {
        super(data);
    }
}

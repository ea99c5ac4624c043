package com.aspose.page.internal.font2;

/**
 * Font data held in a byte array.
 */
public class ByteSource extends ByteStream {
    public ByteSource(byte[] data) {
        super(data);
    }
}

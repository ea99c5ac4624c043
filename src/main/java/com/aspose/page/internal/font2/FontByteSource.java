package com.aspose.page.internal.font2;

/**
 * Font data held in a byte array.
 */
public class FontByteSource extends ByteStream {
    public FontByteSource(byte[] data) {
        super(data);
    }
}

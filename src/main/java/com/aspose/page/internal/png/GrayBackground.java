/*
 * Encodes the background chunk in its grayscale form: the type code followed by the gray level as
 * a 2-byte value, 6 bytes in all.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;

public class GrayBackground extends IntChunk {
    private int gray;

    public int getGray() {
        return gray;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    @Override
    protected byte[] encodeBody() {
        final byte[] result = new byte[6];
        ByteArrayWriter.writeUInt32(ChunkType.backgroundType, result, 0);
        ByteArrayWriter.writeUInt16(gray, result, 4);
        return result;
    }
}

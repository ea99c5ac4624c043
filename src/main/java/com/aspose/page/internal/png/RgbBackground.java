/*
 * Encodes the background chunk in its RGB form, splitting a packed int color into a 10-byte body.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;

public class RgbBackground extends IntChunk {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected byte[] encodeBody() {
        final byte[] data = new byte[10];
        ByteArrayWriter.writeUInt32(ChunkType.backgroundType,data, 0);

        final int color = getColor();

        // each sample is two bytes; only the low byte is set
        int shift = 5;
        final int red = (color >> 16) & 0xFF;
        final int green = (color >> 8) & 0xFF;
        final int blue = color & 0xFF;

        data[shift] = (byte) red;
        data[shift+=2] = (byte) green;
        data[shift+=2] = (byte) blue;

        return data;
    }


}

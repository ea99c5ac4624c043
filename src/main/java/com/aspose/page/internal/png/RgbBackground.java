package com.aspose.page.internal.png;

import com.aspose.page.internal.conversion.CastHelper;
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
        // Four type bytes plus three 2-byte samples at offsets 4, 6 and 8.
        final byte[] data = new byte[10];
        ByteArrayWriter.writeUInt32(ChunkType.backgroundType,data, 0);

        final int color = getColor();

        // each sample is two bytes; only the low byte is set
        int shift = 5;
        final int rr = CastHelper.castToUInt16((color >> 16) & 0xFF, 9);
        final int gg = CastHelper.castToUInt16((color >> 8) & 0xFF, 9);
        final int bb = CastHelper.castToUInt16(color & 0xFF, 9);

        // Writing to offsets 5, 7 and 9 leaves the high bytes zero, so 0x00FF8040 gives 00 FF 00
        // 80 00 40.
        data[shift] = CastHelper.castToByte(rr,8);
        data[shift+=2] = CastHelper.castToByte(gg,8);
        data[shift+=2] = CastHelper.castToByte(bb,8);

        return data;
    }


}

/*
 * Encodes the physical pixel size chunk: pixels per unit on each axis plus a unit code, packed
 * into a 13-byte body.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ByteArrayWriter;

public class Physical extends Chunk {
    private int pixelsPerUnitX;
    private int pixelsPerUnitY;
    private int unitSpecifier;

    public int getPixelsPerUnitX () {
        return pixelsPerUnitX;
    }

    public void setPixelsPerUnitX (int pixelsPerUnitX) {
        this.pixelsPerUnitX = pixelsPerUnitX;
    }

    public int getPixelsPerUnitY () {
        return pixelsPerUnitY;
    }

    public void setPixelsPerUnitY (int pixelsPerUnitY) {
        this.pixelsPerUnitY = pixelsPerUnitY;
    }

    public int getUnitSpecifier () {
        return unitSpecifier;
    }

    public void setUnitSpecifier (int unitSpecifier) {
        this.unitSpecifier = unitSpecifier;
    }
    @Override
    protected byte[] encodeBody() {

        // 4 bytes of type code, 4 each for the X and Y densities, and 1 for the unit: 4 + 4 + 4 +
        // 1 = 13.
        final byte[] data = new byte[13];
        ByteArrayWriter.writeUInt32(ChunkType.physicalType, data, 0);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(pixelsPerUnitX,9), data, 4);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(pixelsPerUnitY,9), data, 8);
        // Only the low 8 bits of the unit code are kept.
        data[12] = (byte) unitSpecifier;

        return data;
    }
}

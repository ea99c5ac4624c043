/*
 * Encodes the gamma chunk: an 8-byte body of the type code followed by the gamma field as one
 * unsigned 32-bit value, written exactly as stored.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ByteArrayWriter;

public class Gamma extends Chunk {
    private int gamma;

    public int getGamma() {
        return gamma;
    }

    public void setGamma(int gamma) {
        this.gamma = gamma;
    }

    @Override
    protected byte[] encodeBody() {
        final byte[] chunk = new byte[8];

        ByteArrayWriter.writeUInt32(ChunkType.gammaType, chunk, 0);
        ByteArrayWriter.writeUInt32(CastHelper.castToUInt32(gamma,9), chunk, 4);

        return chunk;
    }
}

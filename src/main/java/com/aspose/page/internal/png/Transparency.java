/*
 * Encodes the transparency chunk: the type code followed by the alpha bytes copied unchanged, so
 * the body is 4 + alphas.length bytes.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;
import com.aspose.page.internal.runtime.SystemArray;

public class Transparency extends Chunk {
    private byte[] alphas;

    public byte[] getAlphas() {
        return alphas;
    }

    public void setAlphas(byte[] alphas) {
        this.alphas = alphas;
    }

    @Override
    protected byte[] encodeBody() {
        // A null alphas array throws here, when its length is read.
        final byte[] chunk = new byte[4 + alphas.length];
        ByteArrayWriter.writeUInt32(ChunkType.transparencyType, chunk, 0);

        SystemArray.copy(SystemArray.wrap(alphas),0,SystemArray.wrap(chunk),4,alphas.length);
        return chunk;
    }
}

/*
 * Encodes the end chunk, whose body is only its type code, so write gives it a length of 0.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;

public class EndChunk extends Chunk {

    @Override
    protected byte[] encodeBody() {
        byte[] data = new byte[4];
        ByteArrayWriter.writeUInt32(ChunkType.endType,data,0);
        return data;
    }
}

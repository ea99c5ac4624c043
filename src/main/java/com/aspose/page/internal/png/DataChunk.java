/*
 * Carries one chunk of image data bytes. encodeBody writes the type code and then the data array
 * into a growing ByteStream, and returns the combined bytes for Chunk.write to frame.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.raster.ByteArrayWriter;

public class DataChunk extends Chunk {
    private byte[] data;
    private int offset;
    private long checksum;
    private BaseStream stream;

    public void setData(byte[] mem) {
        data = mem;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    public BaseStream getStream() {
        return stream;
    }

    public void setStream(BaseStream stream) {
        this.stream = stream;
    }

    @Override
    protected byte[] encodeBody() {
        final byte[] dataType = new byte[4];
        ByteArrayWriter.writeUInt32(ChunkType.dataType, dataType, 0);

        final ByteStream stream = new ByteStream();
        stream.write(dataType, 0, dataType.length);
        // The whole array is written from index 0, so the body is 4 + data.length bytes; a null
        // array throws here because data.length is read.
        stream.write(data, 0, data.length);

        return stream.toArray();
    }
}

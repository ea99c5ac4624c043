/*
 * Encodes the histogram chunk, with one 2-byte frequency per array entry after the type code.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;

public class Histogram extends Chunk {
    private int[] frequencies;

    public int[] getFrequencies () {
        return frequencies;
    }

    public void setFrequencies (int[] frequencies) {
        this.frequencies = frequencies;
    }

    @Override
    protected byte[] encodeBody() {
        // Three frequencies give 4 + 3*2 = 10 bytes; a null array throws here.
        final byte[] data = new byte[4 + frequencies.length * 2];
        ByteArrayWriter.writeUInt32(ChunkType.histogramType,data,0);

        int offset = 4;
        for (int i=0;i<frequencies.length;i++)
        {
            // Frequencies are written in array order, each at the next 2-byte slot.
            ByteArrayWriter.writeUInt16 (frequencies[i], data, offset);
            offset += 2;
        }
        return data;
    }
}

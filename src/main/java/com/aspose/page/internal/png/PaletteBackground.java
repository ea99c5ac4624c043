/*
 * Encodes the background chunk in its palette form: the type code followed by a single byte
 * holding the palette index, 5 bytes in all.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;

public class PaletteBackground extends IntChunk {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected byte[] encodeBody() {
        final byte[] result = new byte[5];
        ByteArrayWriter.writeUInt32(ChunkType.backgroundType,result,0);
        // Only the low 8 bits of the index are kept.
        result[4] = (byte) index;
        return result;
    }
}

/*
 * Encodes the palette chunk from a ColorPalette: the type code followed by three bytes per entry.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.imaging.ColorPalette;
import com.aspose.page.internal.raster.ByteArrayWriter;

public class Palette extends Chunk {
    private ColorPalette colors;

    public Palette(ColorPalette colors) {
        this.colors = colors;
    }

    public ColorPalette getColors()
    {
        return colors;
    }

    public void setColors(ColorPalette colors) {
        this.colors = colors;
    }

    @Override
    protected byte[] encodeBody() {
        // Each entry takes 3 bytes, so a 16-entry palette gives 4 + 48 = 52 bytes.
        final byte[] chunk = new byte[4 + colors.getEntryCount() * 3];
        ByteArrayWriter.writeUInt32(ChunkType.paletteType, chunk, 0);

        for (int i = 0, offset = 4; i < colors.getEntryCount(); i++)
        {
            // The alpha byte of the ARGB value is dropped; an entry of 0xFF102030 writes 0x10,
            // 0x20 and 0x30.
            final int color = colors.getEntries()[i].toArgb();
            final byte red = (byte) ((color >> 16) & 0xFF);
            final byte green = (byte) ((color >> 8) & 0xFF);
            final byte blue = (byte) (color & 0xFF);

            chunk[offset++] = red;
            chunk[offset++] = green;
            chunk[offset++] = blue;
        }

        return chunk;
    }
}

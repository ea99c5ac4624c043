/*
 * Reads a GIF image descriptor and its optional local colour table. It steps over the LZW data
 * without decoding it, and returns a GifImageBlock holding the position and payload size of that
 * data. Without a local table the image uses the palette passed in.
 */
package com.aspose.page.internal.openers;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codecs.Block;
import com.aspose.page.internal.codecs.BlockOpener;
import com.aspose.page.internal.codecs.GifImageBlock;
import com.aspose.page.internal.imaging.ColorTable;
import com.aspose.page.internal.imaging.Palette;

/**
 * Opens the images of a GIF stream: an image descriptor (0x2C), its own colour table if it has
 * one, and its LZW data, which is stepped over and located.
 */
public class ImageBlockOpener implements BlockOpener {
    private static final int IMAGE_SEPARATOR = 0x2C;

    @Override
    public boolean canOpen(StreamReader reader) {
        return (reader.readByte() & 0xFF) == IMAGE_SEPARATOR;
    }

    @Override
    public Block open(StreamReader reader, Palette defaultPalette) {
        reader.readByte();
        int left = SubBlocks.readUInt16(reader);
        int top = SubBlocks.readUInt16(reader);
        int width = SubBlocks.readUInt16(reader);
        int height = SubBlocks.readUInt16(reader);
        int flags = reader.readByte() & 0xFF;
        Palette palette = defaultPalette;
        if ((flags & 0x80) != 0) {
            // The low three flag bits give 2 << n entries of three bytes each; for example, n = 2
            // gives 8 colours and 24 bytes.
            byte[] rgb = reader.readBytes(3 * (2 << (flags & 7)));
            int[] colors = new int[rgb.length / 3];
            for (int i = 0; i < colors.length; i++) {
                // Each RGB triple becomes an opaque ARGB int.
                colors[i] = 0xFF000000 | ((rgb[3 * i] & 0xFF) << 16) | ((rgb[3 * i + 1] & 0xFF) << 8) | (rgb[3 * i + 2] & 0xFF);
            }
            palette = new ColorTable(colors);
        }
        // Recorded before the LZW minimum code size byte, so the offset points at that byte rather
        // than at the first sub-block.
        long dataOffset = reader.getStream().getPosition();
        reader.readByte();
        int dataSize = 0;
        int size;
        // Each sub-block is skipped rather than read. dataSize counts only payload bytes, not the
        // size bytes or the code size byte.
        while ((size = reader.readByte() & 0xFF) != 0) {
            reader.seek(size, 1);
            dataSize += size;
        }
        // Bit 0x40 of the descriptor flags is the GIF interlace flag.
        return new GifImageBlock(left, top, width, height, (flags & 0x40) != 0, palette, dataOffset, dataSize);
    }
}

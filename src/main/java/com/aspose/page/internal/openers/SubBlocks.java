package com.aspose.page.internal.openers;

import com.aspose.page.internal.codec2.StreamReader;

import java.io.ByteArrayOutputStream;

/**
 * Reads the sub-blocks of GIF data: a size byte (1 to 255) before each, an empty one at the end.
 */
final class SubBlocks {
    private SubBlocks() {
    }

    /** The data of the sub-blocks the reader stands at, joined; the reader ends after them. */
    static byte[] read(StreamReader reader) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int size;
        while ((size = reader.readByte() & 0xFF) != 0) {
            data.write(reader.readBytes(size), 0, size);
        }
        return data.toByteArray();
    }

    /** A 16-bit value, low byte first, as GIF stores them. */
    static int readUInt16(StreamReader reader) {
        int low = reader.readByte() & 0xFF;
        return low | ((reader.readByte() & 0xFF) << 8);
    }
}

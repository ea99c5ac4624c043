package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;

/**
 * Reads header values and indexes from CFF bytes.
 */
public class CffIndexReader {
    private final StreamReader reader;

    /**
     * Initialize new instance of CffIndexReader.
     * @param reader Bytes from file.
     */
    public CffIndexReader(StreamReader reader) {
        this.reader = reader;
    }

    /**
     * Read one unsigned byte.
     * @return Value of the byte.
     */
    public short readUnsignedByte() {
        return (short) (this.reader.readByte() & 0xFF);
    }

    /**
     * Get count of objects.
     * @return Count of objects.
     */
    public int readCount() {
        return this.reader.readUnsignedShort();
    }

    /**
     * Get offset size.
     * @return Offset size.
     */
    public short readOffSize() {
        return (short) (this.reader.readByte() & 0xFF);
    }

    /**
     * Reads big-endian numbers of the given byte size.
     */
    public int[] readArray(short elemSize, int count) {
        if (elemSize < 1 || elemSize > 4) {
            throw new IllegalArgumentException("Unsupported CFF offset size.");
        }

        if (count < 0) {
            throw new IllegalArgumentException("Invalid CFF index count.");
        }

        int[] result = new int[count];
        byte[] readBytes = this.reader.readBytes(elemSize * count);
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < elemSize; j++) {
                result[i] |= readBytes[(i * elemSize) + j] & 0xFF;
                if (elemSize - j - 1 > 0) {
                    result[i] <<= 8;
                }
            }
        }

        return result;
    }

    /**
     * Get reader of bytes.
     * @return Reader of bytes.
     */
    public StreamReader getReader() {
        return this.reader;
    }

    /**
     * Read the next index.
     * @return Data of the index.
     */
    public CffIndex readIndex() {
        return new CffIndex(this);
    }

}

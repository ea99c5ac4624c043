package com.aspose.page.internal.raster;

/**
 * Writes unsigned numbers into byte arrays in big-endian order, as PNG chunks hold them.
 */
public final class ByteArrayWriter {
    private ByteArrayWriter() {
    }

    /**
     * Writes the low 32 bits of the value at the offset, high byte first.
     */
    public static void writeUInt32(long value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    /**
     * Writes the low 16 bits of the value at the offset, high byte first.
     */
    public static void writeUInt16(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 8);
        buffer[offset + 1] = (byte) value;
    }
}

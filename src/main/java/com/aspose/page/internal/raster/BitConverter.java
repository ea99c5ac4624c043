package com.aspose.page.internal.raster;

/**
 * Packs ints into bytes and back, least significant byte first (as BitConverter on little-endian
 * machines).
 */
public final class BitConverter {
    private BitConverter() {
    }

    public static void putInt(int value, byte[] buffer, int index) {
        buffer[index] = (byte) value;
        buffer[index + 1] = (byte) (value >>> 8);
        buffer[index + 2] = (byte) (value >>> 16);
        buffer[index + 3] = (byte) (value >>> 24);
    }

    public static int getInt(byte[] buffer, int index) {
        return (buffer[index] & 0xFF) | ((buffer[index + 1] & 0xFF) << 8) | ((buffer[index + 2] & 0xFF) << 16)
                | ((buffer[index + 3] & 0xFF) << 24);
    }
}

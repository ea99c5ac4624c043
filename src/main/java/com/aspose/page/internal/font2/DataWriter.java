package com.aspose.page.internal.font2;

/**
 * Writes big-endian values into a byte array at a position set by seek.
 */
class DataWriter {
    private final byte[] data;
    private int position;

    DataWriter(byte[] data) {
        this.data = data;
    }

    public void seek(int offset) {
        position = offset;
    }

    public void writeByte(byte value) {
        data[position++] = value;
    }

    public void writeShort(short value) {
        writeByte((byte) (value >> 8));
        writeByte((byte) value);
    }

    public void writeInt(int value) {
        writeShort((short) (value >> 16));
        writeShort((short) value);
    }

    /** Writes the low 16 bits, as a uint16 field. */
    public void writeUnsignedInt(int value) {
        writeShort((short) value);
    }

    public void writeLong(long value) {
        writeInt((int) (value >> 32));
        writeInt((int) value);
    }
}

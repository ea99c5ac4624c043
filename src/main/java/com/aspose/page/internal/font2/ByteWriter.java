/*
 * Appends bytes into an array of fixed capacity. getBytes returns the whole buffer, so only the
 * first getLength bytes hold written data.
 */
package com.aspose.page.internal.font2;

class ByteWriter {
    private byte[] buffer;
    private int length;

    public ByteWriter(int capacity) {
        buffer = new byte[capacity];
    }

    public void write(byte value) {
        buffer[length++] = value;
    }

    public byte[] getBytes() {
        return buffer;
    }

    public int getLength() {
        return length;
    }
}

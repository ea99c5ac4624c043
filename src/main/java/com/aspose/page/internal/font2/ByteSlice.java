/*
 * Wraps a byte array with a start and an inclusive end index. The one-argument constructor covers
 * the whole array, so a 5-byte array gives start 0 and end 4, and an empty array gives end -1.
 */
package com.aspose.page.internal.font2;

/**
 * A byte array with start and end indices.
 */
class ByteSlice {
    private byte[] data;
    private int start;
    private int end;

    public ByteSlice(byte[] data) {
        this.data = data;
        this.start = 0;
        this.end = data.length - 1;
    }

    public ByteSlice(byte[] data, int start, int end) {
        this.data = data;
        this.start = start;
        this.end = end;
    }

    /**
     * The index is absolute in the array; it is not offset by start.
     */
    public byte byteAt(int index) {
        return data[index];
    }

    public byte[] getBytes() {
        return data;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}

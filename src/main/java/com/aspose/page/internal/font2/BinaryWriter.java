package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;

/**
 * Writes bytes to a stream, as CFF data is assembled. Closing the writer closes the stream
 * unless it was opened with leaveOpen.
 */
class BinaryWriter {
    private final BaseStream stream;
    private final boolean leaveOpen;

    public BinaryWriter(BaseStream stream) {
        this(stream, false);
    }

    public BinaryWriter(BaseStream stream, boolean leaveOpen) {
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    public BaseStream getBaseStream() {
        return stream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    /** A big-endian 16-bit value, as CFF stores its numbers. */
    public void writeUInt16(int value) {
        stream.writeByte((byte) (value >> 8));
        stream.writeByte((byte) value);
    }

    /** Moves to the absolute position. */
    public void seek(long position) {
        stream.seek(position, 0);
    }

    public void write(byte[] buffer) {
        stream.write(buffer, 0, buffer.length);
    }

    public void writeBytes(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        stream.flush();
        if (!leaveOpen) {
            stream.close();
        }
    }
}

package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.Internal;

/**
 * Writes primitive types in binary, little-endian, to a stream (the .NET BinaryWriter).
 */
@Internal
public class LittleEndianWriter implements Disposable {
    protected BaseStream outStream;
    private final CodePageEncoding encoding;
    private final boolean leaveOpen;
    private final byte[] buffer = new byte[16];

    public LittleEndianWriter(BaseStream output) {
        this(output, CodePageEncoding.getUtf8Unmarked(), false);
    }

    public LittleEndianWriter(BaseStream output, CodePageEncoding encoding) {
        this(output, encoding, false);
    }

    public LittleEndianWriter(BaseStream output, CodePageEncoding encoding, boolean leaveOpen) {
        if (output == null)
            throw new ArgumentNullException("output");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        if (!output.canWrite())
            throw new ArgumentException("Stream was not writable.");
        this.outStream = output;
        this.encoding = encoding;
        this.leaveOpen = leaveOpen;
    }

    /**
     * Gets the underlying stream, after flushing the writer.
     * @return The underlying stream.
     */
    public BaseStream getBaseStream() {
        flush();
        return outStream;
    }

    public void dispose() {
        if (leaveOpen)
            outStream.flush();
        else
            outStream.close();
    }

    public void flush() {
        outStream.flush();
    }

    /**
     * Sets the position within the current stream.
     * @param offset The offset relative to origin.
     * @param origin 0 (begin), 1 (current) or 2 (end).
     * @return The new position.
     */
    public long seek(int offset, int origin) {
        return outStream.seek(offset, origin);
    }

    public void write(boolean value) {
        buffer[0] = (byte) (value ? 1 : 0);
        outStream.write(buffer, 0, 1);
    }

    public void write(byte[] buffer) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        outStream.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int index, int count) {
        outStream.write(buffer, index, count);
    }

    public void write(char ch) {
        write(new char[] {ch});
    }

    public void write(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        byte[] bytes = encoding.getBytes(chars, 0, chars.length);
        outStream.write(bytes, 0, bytes.length);
    }

    public void write(char[] chars, int index, int count) {
        byte[] bytes = encoding.getBytes(chars, index, count);
        outStream.write(bytes, 0, bytes.length);
    }

    public void write(short value) {
        writeShort(value);
    }

    /**
     * Writes an unsigned 32-bit value (a long here holds a 32-bit word).
     * @param value The value; only the low 32 bits are written.
     */
    public void write(long value) {
        writeInt((int) value);
    }

    public void write(double value) {
        writeInt64(Double.doubleToLongBits(value));
    }

    public void writeByte(byte value) {
        outStream.writeByte(value);
    }

    public void writeShort(int value) {
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        outStream.write(buffer, 0, 2);
    }

    public void writeInt(int value) {
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        buffer[2] = (byte) (value >> 16);
        buffer[3] = (byte) (value >> 24);
        outStream.write(buffer, 0, 4);
    }

    public void writeInt64(long value) {
        for (int i = 0; i < 8; i++)
            buffer[i] = (byte) (value >> (8 * i));
        outStream.write(buffer, 0, 8);
    }

    public void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    /**
     * Writes a colour as four bytes: blue, green, red and a zero byte.
     * @param rgb The colour as 0xRRGGBB.
     */
    public void writeColor(int rgb) {
        writeInt(rgb & 0xFFFFFF);
    }

    /**
     * Writes a length-prefixed string: the byte count as a 7-bit encoded integer, then the bytes.
     * @param value The string to write.
     */
    public void write(String value) {
        if (value == null)
            throw new ArgumentNullException("value");
        byte[] bytes = encoding.getBytes(value);
        write7BitEncodedInt(bytes.length);
        outStream.write(bytes, 0, bytes.length);
    }

    protected void write7BitEncodedInt(int value) {
        long v = value & 0xffffffffL;
        while (v >= 0x80) {
            writeByte((byte) (v | 0x80));
            v >>= 7;
        }
        writeByte((byte) v);
    }
}

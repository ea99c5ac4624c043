/*
 * Integer and fixed-point values go to a BaseStream in big-endian order, split into bytes with the
 * most significant byte first, each written through the stream's writeByte. Byte arrays and
 * encoded strings are written as they are. Each typed write returns the number of bytes it
 * produced, so callers can total table sizes. Position, length and seeking pass straight to the
 * wrapped stream. Disposing the writer disposes that stream only when flushOnClose is set.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.MathUtil;

class BigEndianWriter implements Disposable, AutoCloseable {
    private BaseStream stream;
    /**
     * When true, dispose and close also dispose the wrapped stream; false leaves its lifetime to
     * the caller, as SfntWriter does for its in-memory buffers.
     */
    private boolean flushOnClose;

    public BigEndianWriter(BaseStream stream) {
        // Defaults to disposing the wrapped stream when this writer is disposed.
        this(stream, true);
    }

    public BigEndianWriter(BaseStream stream, boolean flushOnClose) {
        this.stream = stream;
        this.flushOnClose = flushOnClose;
    }

    public BaseStream getStream() {
        return this.stream;
    }

    public BaseStream getBaseStream() {
        return this.stream;
    }

    /** Moves to the absolute offset. */
    public void seek(long offset) {
        stream.seek(offset, 0);
    }

    public void write(byte[] buffer) {
        writeBytes(buffer);
    }

    public void write(byte value) {
        writeByte(value);
    }

    public void write(short value) {
        writeInt16(value);
    }

    public void write(int value) {
        writeInt32(value);
    }

    public void write(float value) {
        // Writes the IEEE 754 bit pattern as a 32-bit big-endian integer; e.g. 1.0f becomes
        // 0x3F800000, bytes 3F 80 00 00.
        writeInt32(Float.floatToIntBits(value));
    }

    public void close() {
        dispose();
    }

    public long getPosition() {
        return this.stream.getPosition();
    }

    public void setPosition(long value) {
        this.stream.setPosition(value);
    }

    public long getLength() {
        return this.stream.getLength();
    }

    public boolean isAtEnd() {
        // position > length - 1 is the same test as position >= length, so an empty stream reports
        // true at position 0.
        return this.getPosition() > this.getLength() - 1;
    }

    public void writePadding(long offset) {
        // Pads only by moving the position to the absolute offset; this method writes no bytes
        // itself.
        stream.seek(offset, 0);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeSignedByte(byte value) {
        this.writeByte((byte)value);
    }

    public void writeBytes(byte[] buffer) {
        stream.write(buffer, 0, buffer.length);
    }

    public void writeBytes(byte[] buffer, int length) {
        stream.write(buffer, 0, length);
     }

    public int writeString(String value) {
        // Returns the encoded byte count, which is exactly what was written, not the character
        // count.
        byte[] buff = CodePageEncoding.getAscii().getBytes(value);
        stream.write(buff, 0, buff.length);
        return buff.length;
    }

    public int writeEncodedString(String value, String encoding) {
        // The encoding is looked up by name on every call; for multi-byte encodings the returned
        // byte count exceeds the string length.
        byte[] buff = CodePageEncoding.getEncodingByName(encoding).getBytes(value);
        stream.write(buff, 0, buff.length);
        return buff.length;
    }

    public int writeInt16(short value) {
        // The arithmetic shift then the narrowing cast emit bits 15..8 first and bits 7..0 second;
        // e.g. 0x1234 yields 12 34.
        this.stream.writeByte((byte)(value >> 8));
        this.stream.writeByte((byte)(value));
        return 2;
    }

    public int writeUInt16(int value) {
        // Only the low 16 bits are kept, so 0x12345 writes 23 45.
        this.stream.writeByte((byte)((value & 65535) >> 8));
        this.stream.writeByte((byte)(value & 65535));
        return 2;
    }

    public int writeInt32(int value) {
        // Shifts by 24, 16, 8 and 0, so 0x0A0B0C0D goes out as 0A 0B 0C 0D.
        this.stream.writeByte((byte)(value >> 24));
        this.stream.writeByte((byte)(value >> 16));
        this.stream.writeByte((byte)(value >> 8));
        this.stream.writeByte((byte)value);
        return 4;
    }

    public int writeUInt32(long value) {
        // Masks to the low 32 bits first, so a long up to 0xFFFFFFFF is written as an unsigned
        // value and higher bits are dropped.
        this.stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 24));
        this.stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 16));
        this.stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 8));
        this.stream.writeByte((byte)(value & 0xFFFFFFFFL));
        return 4;
    }
    
    public int writeLongAsUInt32(long value) {
        // Produces the same bytes as writeUInt32; SfntWriter uses it for the sfnt version and for
        // directory checksums, offsets and lengths.
        this.stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 24));
        this.stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 16));
        this.stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 8));
        this.stream.writeByte((byte)(value & 0xFFFFFFFFL));
        return 4;
    }

    public int writeInt64(long value) {
        // Eight bytes, most significant first, covering the full signed 64-bit range.
        this.stream.writeByte((byte)((value) >> 56));
        this.stream.writeByte((byte)((value) >> 48));
        this.stream.writeByte((byte)((value) >> 40));
        this.stream.writeByte((byte)((value) >> 32));
        this.stream.writeByte((byte)((value) >> 24));
        this.stream.writeByte((byte)((value) >> 16));
        this.stream.writeByte((byte)((value) >> 8));
        this.stream.writeByte((byte)((value)));
        return 8;
    }

    public int writeFixed(float value) {
        // 16.16 layout: the truncated integer part goes first, then the fraction scaled by 65536;
        // e.g. 1.5 writes 0001, then 0.5 * 65536 = 32768, whose short cast has the bit pattern
        // 8000.
        this.writeInt16((short)(value));
        this.writeInt16((short)((value - (short)value) * 65536));
        return 4;
    }

    public int writeF2Dot14(double value) {
        // 2.14 layout: scales by 16384 and rounds; e.g. 0.5 gives 8192, written as 20 00.
        writeInt16((short)(MathUtil.round(value*16384)));
        return 2;
    }

    public int writeF26Dot6(double value) {
        // 26.6 layout: scales by 64 and rounds; e.g. 1.25 gives 80, written as 00 00 00 50.
        this.writeInt32((int)(MathUtil.round(value*64)));
        return 4;
    }

    int writeDate(DateFormatter value) {
        int res = 8;
        // Writes the whole seconds between the given moment and the epoch constructed here as a
        // signed 64-bit value; res is the fixed 8 bytes that writeInt64 produces.
        this.writeInt64((long)DateFormatter.subtract(value, new DateFormatter(1904, 1 ,1)).getTotalSeconds());

        return res;
    }

    int writeInt16Value(short value) {
        return this.writeInt16(value);
    }

    int writeUInt16Value(int value) {
        return this.writeUInt16(value);
    }

    @Override
    public void dispose() {
        // The flag lets a writer over a caller-owned stream be disposed without disposing that
        // stream.
        if(flushOnClose) {
            this.stream.dispose();
        }
    }
}

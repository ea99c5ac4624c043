/*
 * Reads and writes fixed-size integers, floats, doubles and rational pairs over a BaseStream,
 * putting bytes in the order chosen at construction. Every read goes through fill, which loops
 * until the requested bytes arrive, and then through readUnsigned, which builds an unsigned value
 * of up to 8 bytes from the shared buffer. Every typed write goes through writeUnsigned, which
 * splits the low bytes of a long into that buffer and makes one stream write. Floats and doubles
 * travel as raw bit patterns, and position and seeking pass straight to the underlying stream.
 */
package com.aspose.page.internal.streams;

import com.aspose.page.internal.base.Rational;
import com.aspose.page.internal.base.SignedRational;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.StreamException;
import com.aspose.page.internal.runtime.ArgumentNullException;

/**
 * Reads and writes the values of a TIFF file, in the byte order of the file, over a stream.
 */
public class DataStream {
    private final BaseStream stream;
    private final boolean littleEndian;
    /**
     * Scratch space for one value at a time; 8 bytes fits the widest value, a double.
     */
    private final byte[] buffer = new byte[8];

    /**
     * @param stream the stream of the file
     * @param littleEndian whether the file is little-endian ("II") rather than big-endian ("MM")
     */
    public DataStream(BaseStream stream, boolean littleEndian) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        this.stream = stream;
        this.littleEndian = littleEndian;
    }

    public BaseStream getStream() {
        return stream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    /**
     * A single stream read may return fewer bytes than asked, so this loops until count bytes are
     * in b; a read returning 0 is taken as the end of the stream and raises a StreamException.
     */
    private void fill(byte[] b, int count) {
        int read = 0;
        while (read < count) {
            int n = stream.read(b, read, count - read);
            if (n == 0)
                throw new StreamException("Unable to read beyond the end of the stream.");
            read += n;
        }
    }

    /**
     * Example: bytes 01 02 03 04 give 0x04030201 when little-endian, because the last byte is
     * taken first, and 0x01020304 when big-endian; the result is never negative for sizes below 8.
     */
    private long readUnsigned(int size) {
        fill(buffer, size);
        long v = 0;
        for (int i = 0; i < size; i++) {
            int b = buffer[littleEndian ? size - 1 - i : i] & 0xFF;
            v = v << 8 | b;
        }
        return v;
    }

    /**
     * Byte i of the value, least significant first, goes to index i when little-endian or to
     * size-1-i when big-endian, so 0x01020304 at size 4 big-endian is written as 01 02 03 04; bits
     * above size bytes are dropped.
     */
    private void writeUnsigned(long value, int size) {
        for (int i = 0; i < size; i++)
            buffer[littleEndian ? i : size - 1 - i] = (byte) (value >> (8 * i));
        stream.write(buffer, 0, size);
    }

    /**
     * Fills the array from the stream.
     */
    public void readBytes(byte[] bytes) {
        // An empty array makes no read.
        fill(bytes, bytes.length);
    }

    /**
     * Reads the number of bytes given.
     */
    public byte[] readByteArray(long length) {
        byte[] bytes = new byte[(int) length];
        fill(bytes, bytes.length);
        return bytes;
    }

    /**
     * The result lies in 0 to 4294967295, which is why it is returned as a long.
     */
    public long readUInt32() {
        return readUnsigned(4);
    }

    /**
     * Reads the number of 16-bit unsigned values given.
     */
    public int[] readUInt16Array(long length) {
        int[] values = new int[(int) length];
        for (int i = 0; i < values.length; i++)
            values[i] = (int) readUnsigned(2);
        return values;
    }

    /**
     * Reads the number of 32-bit floating-point values given.
     */
    public float[] readFloatArray(long length) {
        float[] values = new float[(int) length];
        for (int i = 0; i < values.length; i++)
            values[i] = Float.intBitsToFloat((int) readUnsigned(4));
        return values;
    }

    public float[] readFloats(int count) {
        return readFloatArray(count);
    }

    /**
     * The cast makes 0xFFFF read as -1, where readUInt16Array gives 65535.
     */
    public short[] readShorts(long count) {
        short[] values = new short[(int) count];
        for (int i = 0; i < values.length; i++)
            values[i] = (short) readUnsigned(2);
        return values;
    }

    public int[] readInts(long count) {
        int[] values = new int[(int) count];
        for (int i = 0; i < values.length; i++)
            values[i] = (int) readUnsigned(4);
        return values;
    }

    /**
     * Reads the number of 32-bit unsigned values given.
     */
    public long[] readLongs(long count) {
        // Unlike readInts, each value stays unsigned, so 0xFFFFFFFF reads as 4294967295.
        long[] values = new long[(int) count];
        for (int i = 0; i < values.length; i++)
            values[i] = readUnsigned(4);
        return values;
    }

    public double[] readDoubles(long count) {
        double[] values = new double[(int) count];
        for (int i = 0; i < values.length; i++)
            values[i] = Double.longBitsToDouble(readUnsigned(8));
        return values;
    }

    public Rational[] readRationals(long count) {
        Rational[] values = new Rational[(int) count];
        for (int i = 0; i < values.length; i++)
            values[i] = new Rational(readUnsigned(4), readUnsigned(4));
        return values;
    }

    public SignedRational[] readSignedRationals(long count) {
        SignedRational[] values = new SignedRational[(int) count];
        for (int i = 0; i < values.length; i++)
            values[i] = new SignedRational((int) readUnsigned(4), (int) readUnsigned(4));
        return values;
    }

    public void write(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * A negative short is sign-extended to a long, but only its low two bytes are written, so -1
     * becomes FF FF.
     */
    public void write(short[] values) {
        for (short v : values)
            writeUnsigned(v, 2);
    }

    public void write(int[] values) {
        for (int v : values)
            writeUnsigned(v, 4);
    }

    /**
     * Writes 32-bit unsigned values.
     */
    public void write(long[] values) {
        for (long v : values)
            writeUnsigned(v, 4);
    }

    public void write(double[] values) {
        for (double v : values)
            writeUnsigned(Double.doubleToLongBits(v), 8);
    }

    public void write(Rational[] values) {
        for (Rational v : values) {
            writeUnsigned(v.getNumerator(), 4);
            writeUnsigned(v.getDenominator(), 4);
        }
    }

    public void write(SignedRational[] values) {
        for (SignedRational v : values) {
            writeUnsigned(v.getNumerator(), 4);
            writeUnsigned(v.getDenominator(), 4);
        }
    }

    public void writeUInt32(long value) {
        writeUnsigned(value, 4);
    }

    public void writeInt32(int value) {
        writeUnsigned(value, 4);
    }

    public void writeUInt16Array(int[] values) {
        for (int v : values)
            writeUnsigned(v, 2);
    }

    public void writeFloatArray(float[] values) {
        for (float v : values)
            writeUnsigned(Float.floatToIntBits(v), 4);
    }
}

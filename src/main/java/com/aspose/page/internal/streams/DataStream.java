package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.StreamException;
import com.aspose.page.internal.runtime.ArgumentNullException;

/**
 * Reads and writes the values of a TIFF file, in the byte order of the file, over a stream.
 */
public class DataStream {
    private final BaseStream stream;
    private final boolean littleEndian;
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

    private void fill(byte[] b, int count) {
        int read = 0;
        while (read < count) {
            int n = stream.read(b, read, count - read);
            if (n == 0)
                throw new StreamException("Unable to read beyond the end of the stream.");
            read += n;
        }
    }

    private long readUnsigned(int size) {
        fill(buffer, size);
        long v = 0;
        for (int i = 0; i < size; i++) {
            int b = buffer[littleEndian ? size - 1 - i : i] & 0xFF;
            v = v << 8 | b;
        }
        return v;
    }

    private void writeUnsigned(long value, int size) {
        for (int i = 0; i < size; i++)
            buffer[littleEndian ? i : size - 1 - i] = (byte) (value >> (8 * i));
        stream.write(buffer, 0, size);
    }

    /**
     * Fills the array from the stream.
     */
    public void readBytes(byte[] bytes) {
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

    public void write(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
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

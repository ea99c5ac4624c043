package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.encoding.Decoder;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.ObjectDisposedException;

/**
 * Reads primitive data types as binary values in little-endian order from a stream
 * (the .NET BinaryReader).
 */
@Internal
public class LittleEndianReader implements Disposable {
    private BaseStream stream;
    private final CodePageEncoding encoding;
    private final Decoder decoder;
    private final boolean leaveOpen;
    private final byte[] buffer = new byte[16];
    private int pending = -1;

    public LittleEndianReader(BaseStream input) {
        this(input, CodePageEncoding.getUtf8(), false);
    }

    public LittleEndianReader(BaseStream input, CodePageEncoding encoding) {
        this(input, encoding, false);
    }

    public LittleEndianReader(BaseStream input, CodePageEncoding encoding, boolean leaveOpen) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        if (!input.canRead())
            throw new ArgumentException("Stream was not readable.");
        this.stream = input;
        this.encoding = encoding;
        this.decoder = encoding.getDecoder();
        this.leaveOpen = leaveOpen;
    }

    /**
     * Exposes access to the underlying stream.
     * @return The underlying stream.
     */
    public BaseStream getStream() {
        return stream;
    }

    public void dispose() {
        BaseStream s = stream;
        stream = null;
        if (s != null && !leaveOpen)
            s.close();
    }

    private BaseStream open() {
        if (stream == null)
            throw new ObjectDisposedException((String) null, "Cannot access a closed file.");
        return stream;
    }

    private void fill(int count) {
        BaseStream s = open();
        if (count == 1) {
            int b = s.readByte();
            if (b == -1)
                throw endOfStream();
            buffer[0] = (byte) b;
            return;
        }
        int read = 0;
        while (read < count) {
            int n = s.read(buffer, read, count - read);
            if (n == 0)
                throw endOfStream();
            read += n;
        }
    }

    private static StreamException endOfStream() {
        return new StreamException("Unable to read beyond the end of the stream.");
    }

    /**
     * Returns the next available character without advancing, or -1 at the end of the stream.
     * @return The next character, or -1.
     */
    public int peekChar() {
        BaseStream s = open();
        if (pending != -1)
            return pending;
        if (!s.canSeek())
            return -1;
        long pos = s.getPosition();
        int c = read();
        s.setPosition(pos);
        pending = -1;
        return c;
    }

    /**
     * Reads the next character, or returns -1 at the end of the stream.
     * @return The character read, or -1.
     */
    public int read() {
        char[] one = new char[1];
        return read(one, 0, 1) == 0 ? -1 : one[0];
    }

    /**
     * Reads up to count bytes into the buffer.
     * @return The number of bytes read.
     */
    public int read(byte[] buffer, int index, int count) {
        checkRange(buffer == null ? -1 : buffer.length, index, count);
        return open().read(buffer, index, count);
    }

    /**
     * Reads up to count characters into the buffer.
     * @return The number of characters read.
     */
    public int read(char[] chars, int index, int count) {
        checkRange(chars == null ? -1 : chars.length, index, count);
        BaseStream s = open();
        int done = 0;
        if (pending != -1 && count > 0) {
            chars[index + done++] = (char) pending;
            pending = -1;
        }
        byte[] bytes = new byte[4];
        while (done < count) {
            // Bytes are fed one at a time until the decoder yields a character.
            int n = 0;
            int got = 0;
            char[] out = new char[2];
            while (got == 0) {
                int b = s.readByte();
                if (b == -1)
                    return done;
                bytes[n++] = (byte) b;
                got = decoder.getChars(bytes, n - 1, 1, out, 0);
                if (got == 0 && n == bytes.length)
                    n = 0;
            }
            for (int i = 0; i < got; i++) {
                if (done < count)
                    chars[index + done++] = out[i];
                else
                    pending = out[i];
            }
        }
        return done;
    }

    private static void checkRange(int length, int index, int count) {
        if (length < 0)
            throw new ArgumentNullException("buffer");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (length - index < count)
            throw new ArgumentException("Offset and length were out of bounds for the array.");
    }

    public boolean readBoolean() {
        fill(1);
        return buffer[0] != 0;
    }

    public byte readByte() {
        int b = open().readByte();
        if (b == -1)
            throw endOfStream();
        return (byte) b;
    }

    /**
     * Reads a record command byte.
     * @return The command.
     */
    public int readCommand() {
        return readByte();
    }

    public char readChar() {
        int c = read();
        if (c == -1)
            throw endOfStream();
        return (char) c;
    }

    public short readInt16() {
        fill(2);
        return (short) ((buffer[0] & 0xff) | (buffer[1] & 0xff) << 8);
    }

    /**
     * Reads a record count stored as a 16-bit value.
     * @return The count.
     */
    public int readCount() {
        return readUInt16();
    }

    public int readUInt16() {
        return readInt16() & 0xffff;
    }

    public int readInt32() {
        fill(4);
        return (buffer[0] & 0xff) | (buffer[1] & 0xff) << 8 | (buffer[2] & 0xff) << 16 | (buffer[3] & 0xff) << 24;
    }

    public long readUInt32() {
        return readInt32() & 0xffffffffL;
    }

    public long readInt64() {
        long lo = readUInt32();
        long hi = readUInt32();
        return hi << 32 | lo;
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    /**
     * Reads a string prefixed with its length, encoded as an integer seven bits at a time.
     * @return The string read.
     */
    public String readString() {
        int length = read7BitEncodedInt();
        if (length < 0)
            throw new StreamException("BinaryReader encountered an invalid string length of " + length + " characters.");
        return encoding.getString(readBytesExactly(length), 0, length);
    }

    protected int read7BitEncodedInt() {
        int count = 0;
        int shift = 0;
        byte b;
        do {
            if (shift == 35)
                throw new com.aspose.page.internal.runtime.FormatException("Too many bytes in what should have been a 7 bit encoded Int32.");
            b = readByte();
            count |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return count;
    }

    private byte[] readBytesExactly(int count) {
        byte[] result = readBytes(count);
        if (result.length != count)
            throw endOfStream();
        return result;
    }

    /**
     * Reads up to count bytes; fewer are returned at the end of the stream.
     * @param count The number of bytes to read.
     * @return The bytes read.
     */
    public byte[] readBytes(int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        BaseStream s = open();
        byte[] result = new byte[count];
        int read = 0;
        while (read < count) {
            int n = s.read(result, read, count - read);
            if (n == 0)
                break;
            read += n;
        }
        if (read != count) {
            byte[] copy = new byte[read];
            System.arraycopy(result, 0, copy, 0, read);
            result = copy;
        }
        return result;
    }

    /**
     * Skips one 32-bit padding word.
     */
    public void skipPadding() {
        fill(4);
    }

    /**
     * Moves the position forward to the next multiple of four.
     */
    public void align() {
        BaseStream s = open();
        long pos = s.getPosition();
        if (pos % 4 != 0)
            s.setPosition(pos + 4 - pos % 4);
    }

    /**
     * Reads up to count characters; fewer are returned at the end of the stream.
     * @param count The number of characters to read.
     * @return The characters read.
     */
    public char[] readChars(int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        char[] chars = new char[count];
        int n = read(chars, 0, count);
        if (n != count) {
            char[] copy = new char[n];
            System.arraycopy(chars, 0, copy, 0, n);
            chars = copy;
        }
        return chars;
    }
}

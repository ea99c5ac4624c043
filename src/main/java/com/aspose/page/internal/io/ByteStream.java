package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.InvalidOperationException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectDisposedException;

/**
 * Creates a stream whose backing store is memory.
 */
@Internal
public class ByteStream extends BaseStream {
    private byte[] buffer;
    private int origin;
    private int position;
    private int length;
    private int capacity;
    private boolean expandable;
    private boolean writable;
    private boolean exposable;
    private boolean open;

    /**
     * Initializes a new expandable instance with a capacity of zero.
     */
    public ByteStream() {
        this(0);
    }

    /**
     * Initializes a new expandable instance with the given initial capacity.
     * @param capacity The initial size of the internal array in bytes.
     */
    public ByteStream(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "Capacity must be non-negative.");
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.expandable = true;
        this.writable = true;
        this.exposable = true;
        this.open = true;
    }

    /**
     * Initializes a new non-resizable instance over the whole array.
     * @param buffer The array from which to create the stream.
     */
    public ByteStream(byte[] buffer) {
        this(buffer, true);
    }

    /**
     * Initializes a new non-resizable instance over the whole array.
     * @param buffer The array from which to create the stream.
     * @param writable Whether the stream supports writing.
     */
    public ByteStream(byte[] buffer, boolean writable) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        this.buffer = buffer;
        this.length = this.capacity = buffer.length;
        this.writable = writable;
        this.open = true;
    }

    /**
     * Initializes a new non-resizable instance over a region of the array.
     * @param buffer The array from which to create the stream.
     * @param index The index into buffer at which the stream begins.
     * @param count The length of the stream in bytes.
     */
    public ByteStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true, false);
    }

    /**
     * Initializes a new non-resizable instance over a region of the array.
     * @param buffer The array from which to create the stream.
     * @param index The index into buffer at which the stream begins.
     * @param count The length of the stream in bytes.
     * @param writable Whether the stream supports writing.
     */
    public ByteStream(byte[] buffer, int index, int count, boolean writable) {
        this(buffer, index, count, writable, false);
    }

    /**
     * Initializes a new non-resizable instance over a region of the array.
     * @param buffer The array from which to create the stream.
     * @param index The index into buffer at which the stream begins.
     * @param count The length of the stream in bytes.
     * @param writable Whether the stream supports writing.
     * @param publiclyVisible Whether {@link #getBuffer()} may return the array.
     */
    public ByteStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (buffer.length - index < count)
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        this.buffer = buffer;
        this.origin = this.position = index;
        this.length = this.capacity = index + count;
        this.writable = writable;
        this.exposable = publiclyVisible;
        this.open = true;
    }

    @Override
    public boolean canRead() {
        return open;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        return open && writable;
    }

    private void ensureOpen() {
        if (!open)
            throw new ObjectDisposedException((String) null, "Cannot access a closed Stream.");
    }

    private void ensureWritable() {
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
    }

    /**
     * Returns the array of unsigned bytes from which this stream was created.
     * @return The backing array.
     */
    public byte[] getBuffer() {
        if (!exposable)
            throw new InvalidOperationException("MemoryStream's internal buffer cannot be accessed.");
        return buffer;
    }

    /**
     * Gets the number of bytes allocated for this stream.
     * @return The capacity.
     */
    public int getCapacity() {
        ensureOpen();
        return capacity - origin;
    }

    /**
     * Sets the number of bytes allocated for this stream.
     * @param value The new capacity.
     */
    public void setCapacity(int value) {
        ensureOpen();
        if (value < length - origin)
            throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
        if (!expandable && value != getCapacity())
            throw new NotSupportedException("Memory stream is not expandable.");
        if (expandable && value != capacity) {
            byte[] newBuffer = new byte[value];
            if (length > 0)
                System.arraycopy(buffer, 0, newBuffer, 0, length);
            buffer = newBuffer;
            capacity = value;
        }
    }

    private boolean ensureCapacity(int value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "Stream was too long.");
        if (value > capacity) {
            int newCapacity = Math.max(value, 256);
            if (newCapacity < capacity * 2)
                newCapacity = capacity * 2;
            setCapacity(newCapacity);
            return true;
        }
        return false;
    }

    @Override
    public long getLength() {
        ensureOpen();
        return length - origin;
    }

    @Override
    public long getPosition() {
        ensureOpen();
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        ensureOpen();
        if (value < 0 || value > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        position = origin + (int) value;
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkArgs(buffer, offset, count);
        ensureOpen();
        int n = length - position;
        if (n > count)
            n = count;
        if (n <= 0)
            return 0;
        System.arraycopy(this.buffer, position, buffer, offset, n);
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        ensureOpen();
        if (position >= length)
            return -1;
        return buffer[position++] & 0xff;
    }

    @Override
    public long seek(long offset, int loc) {
        // loc is 0 (begin), 1 (current) or 2 (end).
        ensureOpen();
        if (offset > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        long target;
        switch (loc) {
            case 0:
                target = origin + offset;
                break;
            case 1:
                target = position + offset;
                break;
            case 2:
                target = length + offset;
                break;
            default:
                throw new ArgumentException("Invalid seek origin.");
        }
        if (target < origin)
            throw new StreamException("An attempt was made to move the position before the beginning of the stream.");
        position = (int) target;
        return position - origin;
    }

    @Override
    public void setLength(long value) {
        ensureOpen();
        ensureWritable();
        if (value < 0 || value > Integer.MAX_VALUE - origin)
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        int newLength = origin + (int) value;
        if (!ensureCapacity(newLength) && newLength > length)
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        length = newLength;
        if (position > newLength)
            position = newLength;
    }

    /**
     * Writes the stream contents to a byte array, regardless of the position.
     * @return A new byte array.
     */
    public byte[] toArray() {
        byte[] copy = new byte[length - origin];
        System.arraycopy(buffer, origin, copy, 0, length - origin);
        return copy;
    }

    /**
     * Writes the stream contents to a byte array, regardless of the position.
     * @return A new byte array.
     */
    public byte[] toBytes() {
        return toArray();
    }

    /**
     * Moves the position back to the start of the stream.
     */
    public void rewind() {
        setPosition(0);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkArgs(buffer, offset, count);
        ensureOpen();
        ensureWritable();
        int end = position + count;
        if (end < 0)
            throw new StreamException("Stream was too long.");
        if (end > length) {
            boolean zero = position > length;
            if (end > capacity && ensureCapacity(end))
                zero = false;
            if (zero)
                java.util.Arrays.fill(this.buffer, length, end, (byte) 0);
            length = end;
        }
        System.arraycopy(buffer, offset, this.buffer, position, count);
        position = end;
    }

    @Override
    public void writeByte(byte value) {
        ensureOpen();
        ensureWritable();
        if (position >= length) {
            int newLength = position + 1;
            boolean zero = position > length;
            if (newLength > capacity && ensureCapacity(newLength))
                zero = false;
            if (zero)
                java.util.Arrays.fill(buffer, length, position, (byte) 0);
            length = newLength;
        }
        buffer[position++] = value;
    }

    /**
     * Writes the entire contents of this stream to another stream.
     * @param stream The stream to write to.
     */
    public void writeTo(BaseStream stream) {
        ensureOpen();
        if (stream == null)
            throw new ArgumentNullException("stream");
        stream.write(buffer, origin, length - origin);
    }

    @Override
    protected void release(boolean disposing) {
        open = false;
        writable = false;
        expandable = false;
        super.release(disposing);
    }

    private static void checkArgs(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (offset < 0 || count < 0)
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
    }
}

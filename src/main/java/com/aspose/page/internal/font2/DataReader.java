package com.aspose.page.internal.font2;

import java.nio.charset.Charset;
import java.util.Date;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.Disposable;

/**
 * Big-endian reader of font data (OpenType data types) over a seekable stream. A read past the end
 * throws FontFormatException2.
 */
class DataReader implements Disposable, AutoCloseable {
    /** Seconds between 1904-01-01 (the LONGDATETIME epoch) and 1970-01-01. */
    private static final long MAC_EPOCH_OFFSET = 2082844800L;

    private final BaseStream stream;
    /** True when the stream was opened here and is closed with the reader. */
    private final boolean owned;

    /** Reads a stream owned by the caller; disposing the reader leaves it open. */
    public DataReader(BaseStream stream) {
        this.stream = stream;
        this.owned = false;
    }

    public DataReader(AbstractStreamSource source) {
        this.stream = source.getStreamInfo();
        this.owned = true;
    }

    public DataReader(byte[] data) {
        this.stream = new com.aspose.page.internal.io.MemoryStream(data);
        this.owned = true;
    }

    public BaseStream getStream() {
        return stream;
    }

    public long getLength() {
        return stream.getLength();
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void setPosition(long value) {
        stream.setPosition(value);
    }

    public void seek(long offset) {
        stream.seek(offset, 0);
    }

    public void skip(long count) {
        stream.seek(count, 1);
    }

    private int next() {
        int val = stream.readByte();
        if (val == -1) {
            throw new FontFormatException2();
        }
        return val;
    }

    public byte readByte() {
        return (byte) next();
    }

    public int readUInt16() {
        int hi = next();
        return (hi << 8) | next();
    }

    public short readInt16() {
        return (short) readUInt16();
    }

    public long readUInt32() {
        long hi = readUInt16();
        return (hi << 16) | readUInt16();
    }

    public int readInt() {
        return (int) readUInt32();
    }

    public long readInt64() {
        long hi = readUInt32();
        return (hi << 32) | readUInt32();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /** 16.16 signed fixed-point number. */
    public float readFixed() {
        return readInt() / 65536.0F;
    }

    /** 2.14 signed fixed-point number. */
    public double readF2Dot14() {
        return readInt16() / 16384.0;
    }

    /** LONGDATETIME: seconds since 1904-01-01 00:00 UTC. */
    public DateFormatter readDate(boolean utc) {
        long seconds = readInt64() - MAC_EPOCH_OFFSET;
        return DateFormatter.fromDate(new Date(seconds * 1000L));
    }

    /** A short read returns a shorter array. */
    public byte[] readBytes(int count) {
        byte[] bb = new byte[count];
        int read = readInto(count, bb, 0);
        if (read != count) {
            byte[] shorter = new byte[read];
            System.arraycopy(bb, 0, shorter, 0, read);
            return shorter;
        }
        return bb;
    }

    public int readInto(int count, byte[] buffer, int offset) {
        int total = 0;
        while (total < count) {
            int n = stream.read(buffer, offset + total, count - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    /** Reads count bytes into buffer at offset; a short read throws. */
    public void read(int count, byte[] buffer, int offset) {
        if (readInto(count, buffer, offset) != count) {
            throw new FontFormatException2();
        }
    }

    public String readString(int length) {
        return new String(readBytes(length), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * Reads length bytes in the named encoding; with trim the trailing NUL characters are dropped.
     */
    public String readString(int length, String encoding, boolean trim) {
        byte[] bytes = readBytes(length);
        Charset cs = Charset.isSupported(encoding) ? Charset.forName(encoding)
                : ("ISO-10646-UCS-2".equalsIgnoreCase(encoding) ? java.nio.charset.StandardCharsets.UTF_16BE
                        : java.nio.charset.StandardCharsets.ISO_8859_1);
        String s = new String(bytes, cs);
        if (trim) {
            int end = s.length();
            while (end > 0 && s.charAt(end - 1) == '\0') {
                end--;
            }
            s = s.substring(0, end);
        }
        return s;
    }

    /** Reads the sfnt header: version, numTables, searchRange, entrySelector and rangeShift. */
    public OffsetTable readOffsetTable() {
        OffsetTable table = new OffsetTable();
        table.setSfntVersion(readUInt32());
        table.setNumTables(readUInt16());
        table.setSearchRange(readUInt16());
        table.setEntrySelector(readUInt16());
        table.setRangeShift(readUInt16());
        return table;
    }

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        if (owned) {
            stream.dispose();
        }
    }
}

/*
 * Reads big-endian unsigned values and byte runs from the stream that a source supplies. Every
 * seek is measured from a fixed origin, and the constructor starts the reader at that origin. The
 * single-value reads throw FontFormatException2 when the stream runs out, while readBytes returns
 * whatever it got. Position and length come straight from the underlying stream and are not
 * shifted by the origin, so they are absolute while seek offsets are relative.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.SystemArray;

class FontDataReader implements Disposable {
    private BaseStream stream;
    private AbstractStreamSource source;
    /**
     * Absolute stream position that seek adds to every offset; seek(0) lands exactly here.
     */
    private long origin;

    public FontDataReader(AbstractStreamSource source, long offset) {
        stream = source.getStreamInfo();
        this.source = source;
        this.origin = offset;
        seek(0L);
    }

    public BaseStream getStream() {
        return stream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long getLength() {
        return stream.getLength();
    }

    public boolean isAtEnd() {
        // True once the position reaches the length: with length 10, position 9 is not at end but
        // 10 and beyond are.
        return getPosition() > getLength() - 1L;
    }

    public void seek(long offset) {
        stream.seek(offset + this.origin, 0);
    }

    public byte readByte() {
        int val = stream.readByte();
        if (val == -1) throw new FontFormatException2();
        return (byte) val;
    }

    public int readUInt16() {
        byte[] bb = new byte[2];

        int amount = stream.read(bb, 0, 2);
        // The amount < 2 test covers a one-byte short read as well as 0 and -1 at end of stream.
        if (amount == 0 || amount < 2) {
            throw new FontFormatException2();
        }

        // Most significant byte first: bytes 0x12, 0x34 give 0x1234, which is 4660, and the masks
        // keep the result in 0..65535.
        return ((bb[0] & 0xFF) << 8) + (bb[1] & 0xFF);
    }

    public int readUInt16Strict() {
        byte[] bb = new byte[2];

        int amount = stream.read(bb, 0, 2);
        if (amount == 0 || amount < 2) {
            throw new FontFormatException2();
        }

        return ((bb[0] & 0xFF) << 8) + (bb[1] & 0xFF);
    }

    public byte readByteStrict() {
        int val = stream.readByte();
        if (val == -1) throw new FontFormatException2();
        return (byte) val;
    }

    public int readUnsigned(int count) {
        int val = 0, i = count;
        // Folds count bytes, most significant first: count 3 over 0x01, 0x02, 0x03 gives 0x010203
        // (66051). Count 0 returns 0, and above 4 only the last four bytes remain in the int.
        while (i-- > 0) {
            val = (val << 8) | (readByte() & 0xff);
        }
        return val;
    }

    public byte[] readBytes(int length) {
        byte[] bb = new byte[length];
        int amount = getStream().read(bb, 0, length);

        // A short read returns a trimmed copy holding only the bytes actually read, so callers
        // must check the returned length.
        if (amount != length) {
            byte[] shorter = new byte[amount];
            SystemArray.copy(SystemArray.wrap(bb), SystemArray.wrap(shorter), amount);
            return shorter;
        }
        return bb;
    }

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        // The stream is disposed only for seekable sources; for other sources it is left open.
        if (source.isSeekable()) {
            stream.dispose();
        }
    }
}

/*
 * Represents one table of an OpenType font and moves its bytes between the font's stream and
 * callers. A table comes either from a directory entry with an offset, a length and a stored
 * checksum, or is synthetic with none of these. load parses the table once, under a lock, through
 * the prepareData and parseData hooks that subclasses override. readData copies the table's bytes,
 * pads them to four bytes and computes a fresh checksum, while readRaw returns the bytes unpadded
 * with the stored checksum. In Tolerant error mode a format failure yields an empty table instead
 * of an exception.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;

public class FontTable {
    private OpenTypeFont font;
    private TableRecord tableReader;
    private boolean synthetic;
    private boolean valid;
    private long checksum;
    private long offset;
    private long length;
    /**
     * Set by load once it has run, even when parsing failed, so load never retries a failed table.
     */
    boolean loaded;
    private Object lock = new Object();

    /**
     * Synthetic tables keep offset, length and checksum at zero, and load passes them no reader.
     */
    FontTable(OpenTypeFont font, TrueTypeFont2 context) {
        synthetic = true;
        this.font = font;
        tableReader = new TableRecord(null, context, font);
    }

    /**
     * Built from a table-directory entry; the owning font is taken from the record.
     */
    FontTable(TableRecord tableReader, long offset, long length, long checksum) {
        synthetic = false;
        this.tableReader = tableReader;
        this.font = tableReader.getFont();
        this.checksum = checksum;
        this.offset = offset;
        this.length = length;
    }

    public OpenTypeFont getFont() {
        return font;
    }

    TableRecord getTableReader() {
        return tableReader;
    }

    boolean isSynthetic() {
        return synthetic;
    }

    void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }

    boolean isValid() {
        return valid;
    }

    void setValid(boolean valid) {
        this.valid = valid;
    }

    private long getChecksum() {
        return checksum;
    }

    public long getOffset() {
        return offset;
    }

    protected long getLength() {
        return length;
    }

    /**
     * Double-checked: the outer test skips the lock once the table is loaded, and the inner test
     * stops a thread that waited on the lock from parsing a second time.
     */
    void load() {
        if (!loaded)
        {
            synchronized (lock){
                if (!loaded)
                {
                    try
                    {
                        // Non-synthetic tables run prepareData and then parseData on one reader
                        // over the font stream. Synthetic ones get parseData(null), so overrides
                        // must accept a null reader.
                        if (!isSynthetic())
                        {
                            DataReader reader = new DataReader(getTableReader().getStream());
                            try
                            {
                                prepareData(reader);
                                parseData(reader);
                            }
                            finally
                            {
                                if (reader != null)
                                {
                                    reader.close();
                                }
                            }
                        }
                        else
                        {
                            parseData(null);
                        }
                    }
                    catch (FontFormatException2 exception)
                    {
                        // Outside Tolerant mode the exception is rethrown, but the finally block
                        // below still marks the table loaded first.
                        if (FontOptions.getInstance().getErrorMode() != FontOptions.ErrorMode.Tolerant)
                        {
                            throw exception;
                        }
                    }
                    finally
                    {
                        loaded = true;
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses; the reader is null for synthetic tables.
     */
    void parseData(DataReader reader) {
    }

    /** The table's data for writing: the same as readData. */
    void serialize(byte[][] data, long[] length, long[] checksum) {
        readData(data, length, checksum);
    }

    boolean shouldLoad() {
        return true;
    }

    void prepareData(DataReader reader) {
    }

    void attach(FontTable table) {
    }

    /**
     * Copies length bytes from offset into a memory stream, then finishTable pads them and fills
     * the three one-element out arrays.
     */
    void readData(byte[][] data, long[] length, long[] checksum) {
        try
        {
            DataReader reader = new DataReader(getTableReader().getStream());
            try
            {
                // Offset and length are read as unsigned 32-bit values.
                reader.seek(getOffset() & 0xffffffffL/*UInt32*/);
                ByteStream stream = new ByteStream();
                try
                {
                    BigEndianWriter writer = new BigEndianWriter(stream);
                    try
                    {
                        writer.writeBytes(reader.readBytes((int) (getLength() & 0xffffffffL/*UInt32*/)));
                        finishTable(writer, stream, data, length, checksum);
                    }
                    finally
                    {
                        if (writer != null)
                        {
                            writer.close();
                        }
                    }
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.close();
                    }
                }
            }
            finally
            {
                if (reader != null)
                {
                    reader.close();
                }
            }
        }
        catch (FontFormatException2 exception)
        {
            if (FontOptions.getInstance().getErrorMode() != FontOptions.ErrorMode.Tolerant)
            {
                throw exception;
            }

            // Tolerant mode reports an empty table with length 0 and the checksum of no bytes.
            data[0] = new byte[0];
            length[0] = 0;
            checksum[0] =  computeChecksum(data[0]);
        }
    }

    /**
     * Gives exactly what readRaw gives: unpadded bytes and the stored checksum, with no padding
     * added.
     */
    void readPadded(byte[][] paddedData, long[] length, long[] checksum) {
        readRaw(paddedData, length, checksum);
    }

    void readRaw(byte[][] rawData, long[] length, long[] checksum) {
        try
        {
            DataReader reader = new DataReader(getTableReader().getStream());
            try
            {
                reader.seek(getOffset() & 0xffffffffL/*UInt32*/);
                // Unlike readData, the bytes are not padded and the checksum is the stored one,
                // not recomputed.
                rawData[0] = reader.readBytes((int) (getLength() & 0xffffffffL/*UInt32*/));
                length[0] = getLength();
                checksum[0] = this.checksum;
            }
            finally
            {
                if (reader != null)
                {
                    reader.close();
                }
            }
        }
        catch (FontFormatException2 exception)
        {
            if (FontOptions.getInstance().getErrorMode() != FontOptions.ErrorMode.Tolerant)
            {
                throw exception;
            }
            rawData[0] = new byte[0];
            length[0] = 0;
            checksum[0] = computeChecksum(rawData[0]);
        }
    }

    /**
     * length receives the unpadded size and data the padded bytes. For example, 10 bytes written
     * give length 10 and a 12-byte array whose checksum covers the two zero pad bytes.
     */
    void finishTable(BigEndianWriter writer, ByteStream stream, byte[][] data, long[] length, long[] checksum) {
        length[0] = writer.getPosition();
        // pad the table to a 4-byte boundary
        while ((writer.getPosition() & 0xffffffffL) % 4 != 0)
            writer.writeByte((byte) 0x00);

        data[0] = stream.toArray();
        stream.rewind();
        checksum[0] = computeChecksum(data[0]);
    }

    /**
     * Sums the data as big-endian 32-bit words modulo 2^32 by summing each byte column separately.
     * For example, bytes 00 00 00 01 00 00 00 02 give 1 + 2 = 3. Bytes after the last full word
     * are ignored; finishTable pads before calling it, so none are dropped there.
     */
    static long computeChecksum(byte[] data) {
        int sum0 = 0;
        int sum1 = 0;
        int sum2 = 0;
        int sum3 = 0;

        int index = 0;
        for (int i = 0; i < data.length / 4;  i++)
        {
            sum0 += data[index++] & 0xff;
            sum1 += data[index++] & 0xff;
            sum2 += data[index++] & 0xff;
            sum3 += data[index++] & 0xff;
        }
        // Shifting each column sum and adding in int arithmetic gives the word sum modulo 2^32.
        // The mask turns a negative int into its unsigned 32-bit long.
        return ((sum0 << 24) + (sum1 << 16) + (sum2 << 8) + sum3) & 0xffffffffL/*UInt32*/;
    }
}

/*
 * Holds one byte array whose format byte selects how lookup maps an offset to a value. Format 0
 * indexes the array directly, format 3 searches run-length ranges and remembers the last hit in
 * the public range fields, and any other format yields 0. Neither constructor sets data, so
 * setData must come before lookup.
 */
package com.aspose.page.internal.font2;

class TableBuffer
{
    private byte[] data;
    private byte format;
    public long rangeStart;
    public long rangeLength;
    public byte rangeValue;
    private FontTable owner;

    public TableBuffer()
    {
    }

    TableBuffer(FontTable owner)
    {
        this.owner = owner;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public byte getFormat()
    {
        return format;
    }

    public void setFormat(byte value)
    {
        format = value;
    }

    FontTable getOwner()
    {
        return owner;
    }

    public byte lookup(int offset)
    {
        byte value = 0;
        int base = 0;
        switch (format)
        {
            case 0:
                value = data[offset];
                break;
            case 3:
                {
                    // Runs are stored as a value byte followed by a big-endian end offset; the last matched run is cached.
                    if (((offset - (rangeStart & 0xFFFFFFFFL)) & 0xFFFFFFFFL) < (rangeLength & 0xFFFFFFFFL))
                    {
                        value = rangeValue;
                        break;
                    }

                    int length = data.length;
                    int count = 0;
                    long previous = 0, next;
                    // The scan skips the first two bytes of data and starts from an implicit
                    // previous end of 0. For example, runs (5, end 16) and (7, end 32) give 7 for
                    // offset 24 and cache start 16 with length 16.
                    int pos = base + 2;
                    do
                    {
                        if (offset < (previous & 0xFFFFFFFFL))
                            break;
                        byte startValue = data[pos];
                        next = (long) ((long) ((data[++pos] & 0xFF) << 8) & 0xFFFF) | (long) (data[pos + 1] & 0xFF) & 0xFFFF;
                        pos += 2;
                        if (offset < (next & 0xFFFFFFFFL))
                        {
                            value = startValue;
                            rangeStart = previous;
                            rangeLength = (next & 0xFFFFFFFFL) - (previous & 0xFFFFFFFFL);
                            rangeValue = startValue;
                            break;
                        }

                        previous = next;
                    } while (pos < length);
                    // An offset at or past the last end leaves value 0 and the cache unchanged.
                    break;
                }
        }

        return value;
    }
}

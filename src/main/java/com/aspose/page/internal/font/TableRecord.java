package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents a record in the table directory.
 */
public class TableRecord
{
    /**
     * The size of a table record.
     */
    public static final int RECORD_SIZE = 16;

    /// <summary>
    /// The four-character tag which identifies a table.
    /// </summary>
    public String tag;

    /// <summary>
    /// The table checksum for this table.
    /// </summary>
    public int checksum;

    /// <summary>
    /// The offset from the beginning of the TrueType font file to this table.
    /// </summary>
    public int offset;

    /// <summary>
    /// The length (in bytes) of the table.
    /// </summary>
    public int length;

    /**
     * Initializes a new instance of the <see cref="TableRecord"/> class.
     * 
     * @param sr The sr.
     */
    public TableRecord(StreamReader sr)  
    {
		super();
        // Four tag chars plus three ints: 4 + 4 + 4 + 4 = RECORD_SIZE bytes, in this order.
        this.tag = StringFormatter.fromChars(sr.readChars(4));
        this.checksum = sr.readInt();
        this.offset = sr.readInt();
        this.length = sr.readInt();
    }

    /**
     * Writes this instance to the specified sink.
     * 
     * @param sink The sink.
     */
    public void writeTo(StreamWriter sink)  
    {
        // One byte per tag char, keeping the low 8 bits; a 4-char tag keeps the record at 16
        // bytes.
        for (int n = 0; n < tag.length(); n++)
        {
          sink.writeByte((byte) tag.charAt(n));
        }

        sink.writeInt(checksum);
        sink.writeInt(offset);
        sink.writeInt(length);
    }

    /**
     * Compute checksum value for a section of data.
     * 
     * @param data The data.
     * @param offset The offset.
     * @param length The length.
     * @return int.
     */
    public static int computeChecksum(byte[] data, int offset, int length)
    {
        int sum = 0;

        // Data is summed as big-endian 32-bit words; int addition wraps on overflow.
        int nlongs = length / 4;
        int end = offset + length;

        for (int i = 0; i < nlongs; ++i)
        {
          sum += (((data[offset++] & 0xFF) << 24) |
                  ((data[offset++] & 0xFF) << 16) |
                  ((data[offset++] & 0xFF) << 8) |
                  (data[offset++] & 0xFF));
        }

        int byte1 = 0;
        int byte2 = 0;
        int byte3 = 0;

        if (offset < end) { byte1 = data[offset++] & 0xFF; }
        if (offset < end) { byte2 = data[offset++] & 0xFF; }
        if (offset < end) { byte3 = data[offset++] & 0xFF; }

        // Up to three leftover bytes form one word padded with zeros on the right, e.g. 0x01 0x02
        // adds 0x01020000.
        sum += ((byte1 << 24) | (byte2 << 16) | (byte3 << 8));
        return sum;
    }
}

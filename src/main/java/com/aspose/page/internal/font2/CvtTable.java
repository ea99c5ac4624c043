/*
 * Holds a font's control value table as a flat array of signed 16-bit values. parseData copies the
 * table's bytes into rawData and decodes them into values. getValues loads the table before
 * returning that array, and getValue and setValue check the upper bound against it. A synthetic
 * table is written out from rawData through finishTable, while any other uses the inherited
 * serialization.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.MemoryStream;

public class CvtTable extends FontTable
{
    CvtTable(OpenTypeFont font, TrueTypeFont2 context)
    {
        super(font, context);
    }

    CvtTable(TableRecord record, long offset, long length, long checksum)
    {
        super(record, offset, length, checksum);
    }

    static final String TAG = "cvt";

    static final String LOOKUP_TAG = "cvt";

    public static String getTableTag()
    {
        return TAG;
    }

    /**
     * Returns the loaded value array itself. getValue and setValue read and write
     * this same array.
     */
    public short[] getValues()
    {
        load();
        return values;
    }

    private short[] values;

    @Override
    void prepareData(DataReader reader)
    {
        super.prepareData(reader);
    }

    @Override
    void parseData(DataReader reader)
    {
        super.parseData(reader);
        // Offset and length are treated as unsigned 32-bit values before the read.
        reader.seek(getOffset() & 0xFFFFFFFFL);
        rawData = reader.readBytes((int)(getLength() & 0xFFFFFFFFL));
        DataReader valReader = new DataReader(new ByteStream(rawData));
        try
        {
            // An odd byte count leaves the final byte unused, so 7 bytes give 3 values.
            this.values = new short[this.rawData.length / 2];
            int index = 0;
            int size = this.rawData.length;
            // Stops once fewer than two bytes remain: with 7 bytes, reads happen at positions 0, 2
            // and 4, and the loop ends at 6.
            while (valReader.getPosition() < size - 1)
            {
                this.values[index++] = valReader.readInt16();
            }
        }
        finally
        {
            if (valReader != null) valReader.close();
        }
    }

    short getValue(int index)
    {
        // Indexes at or past the end read as 0 instead of throwing.
        if (index < (int)getValues().length)
        {
            return getValues()[index];
        }
        return 0;
    }

    void setValue(int index, short value)
    {
        // Writes past the end are ignored.
        if (index < (int)getValues().length)
        {
            getValues()[index] = (short)value;
        }
    }

    byte[] rawData;

    @Override
    void readData(byte[][] table, long[] tableOffsets, long[] tableCheckSums)
    {
        if (isSynthetic())
        {
            MemoryStream bstream = new MemoryStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(bstream, true);
                try
                {
                    if (rawData != null)
                    {
                        writer.writeBytes(rawData);
                    }
                    finishTable(writer, bstream, table, tableOffsets, tableCheckSums);
                }
                finally
                {
                    if (writer != null) writer.close();
                }
            }
            finally
            {
                if (bstream != null) bstream.close();
            }
        }
        else
        {
            super.readData(table, tableOffsets, tableCheckSums);
        }
    }
}

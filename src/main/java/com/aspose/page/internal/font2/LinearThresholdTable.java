/*
 * Holds a font's LTSH data: a version, a glyph count and one threshold byte per glyph. Every
 * getter calls load() first, so the fields are filled lazily by parseData. For a table backed by
 * the file, parseData reads them at the table's offset; for a synthetic table it resets them to
 * empty. readData writes a synthetic table back out in the same big-endian layout through
 * finishTable and passes a file-backed table to the superclass. attach copies another instance's
 * fields into this one.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.ByteStream;

/**
 * Linear threshold table
 */
public class LinearThresholdTable extends FontTable 
{	
    private int version;
	private int glyphCount;
	private byte[] thresholds;
	static final String TAG = "LTSH";
	static final String TAG_LOWER = "ltsh";
	
	LinearThresholdTable(TableRecord tableRecord, long offset, long length, long checksum) 
	{
		super(tableRecord, offset, length, checksum);
	}
	
	LinearThresholdTable(OpenTypeFont font, TrueTypeFont2 ttf) 
	{
		super(font, ttf);
	}

	public static String getTag() 
	{
		return TAG;
	}

	/**
	 * Gets the version (uint16).
	 *
	 * @return the int
	 */
	public int getVersion()
	{
		load();
		return version;
	}

	/**
	 * Number of glyphs (uint16).
	 *
	 * @return the int
	 */
	public int getGlyphCount()
	{
		load();
		return glyphCount;
	}

	/**
	 * Gets the threshold for given glyph.
	 *
	 * @param index Glyph index.
	 * @return Threshold.
	 */
	public byte getThreshold(int index)
	{
		load();
		// An index at or past glyphCount gives 0 instead of failing. With glyphCount 3, index 2
		// reads thresholds[2], while index 3 returns 0.
		if (index > glyphCount - 1)
			return 0;

		return thresholds[index];
	}

	@Override
	void prepareData(DataReader reader)
	{
		super.prepareData(reader);
	}

	@Override
	void parseData(DataReader reader)
	{
		super.parseData(reader);
		if (!isSynthetic())
		{
			// The mask keeps only the low 32 bits of the offset, read as unsigned.
			reader.seek(getOffset() & 0xffffffffL);

			version = reader.readUInt16();
			glyphCount = reader.readUInt16();
			// The array is sized from the count just read, one byte per glyph in glyph order.
			thresholds = new byte[glyphCount];
			for (int index = 0; index < glyphCount; index++)
			{
				thresholds[index] = reader.readByte();
			}
		} 
		else
		{
			// Empty values make a synthetic table write a zero version, a zero count and no bytes.
			reset();
		}
	}

	@Override
	void readData(byte[][] r, long[] o, long[] t) 
	{
		if (isSynthetic())
		{
			ByteStream stream = new ByteStream();
            try {
                BigEndianWriter bewriter = new BigEndianWriter(stream, true);
                try {
                    // This write order matches the read order in parseData, so the output parses
                    // back into the same fields.
                    bewriter.writeUInt16(version);
                    bewriter.writeUInt16(glyphCount);
                    for (int index = 0; index < glyphCount; index++) {
                        bewriter.writeByte(thresholds[index]);
                    }

                    finishTable(bewriter, stream, r, o, t);
                } finally {
                    if (bewriter != null) {
                        bewriter.close();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
		}
		else
		{
			super.readData(r, o, t);
		}
	}

	private void reset()
	{
		version = 0;
		glyphCount = 0;
		thresholds = new byte[0];
	}

	@Override
	void attach(FontTable table)
	{
		// A null source leaves this table unchanged; a source that is not an LTSH table raises a
		// copy-table error naming this tag.
		if (table == null) 
		{ 
			return; 
		}

		LinearThresholdTable vdmxTable = CastHelper.cast(table, LinearThresholdTable.class);
		if (vdmxTable == null)
			throw ExceptionFactory.createException(CastHelper.typeOf(FontException6.class), FontError.create(AxisErrorMessages.copyTableError.getCode(), AxisErrorMessages.copyTableError.getMessage(), LinearThresholdTable.getTag()));

		// getVersion returns the version field, so this copies the version.
		version = vdmxTable.getVersion();
		glyphCount = vdmxTable.glyphCount;
		if (vdmxTable.thresholds != null)
		{
			// The clone keeps the two tables from sharing one threshold array; a null source array
			// leaves this table's array as it was.
			thresholds = vdmxTable.thresholds.clone();
		}
	}
}

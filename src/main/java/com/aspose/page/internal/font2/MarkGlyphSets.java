package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Contains info about mark glyphs
 */
class MarkGlyphSets extends FontObject
{
	private int count;
	private ObjectList<CoverageTable> markGlyphSets;

	/**
	 * Initializes a new instance of the MarkGlyphSets class
	 *
	 * @param offset       the offset.
	 * @param tableLength  the length at given offset.
	 */
	MarkGlyphSets(long offset, long tableLength)
	{
		super(offset, tableLength);
		markGlyphSets = new ObjectList<CoverageTable>();
	}


	/**
	 * Stays 0 until parse has run.
	 */
	public int getCount()
	{
		return count;
	}

	public CoverageTable[] getMarkGlyphSets()
	{
		return markGlyphSets.toArray(new CoverageTable[0]);
	}

	@Override
	void parse(DataReader reader)
	{
		reader.seek(CastHelper.castToUInt32(Long.valueOf(offset), 10));

		int format = CastHelper.castToUInt16(reader.readUInt16(), 8);

		// Only format 1 is accepted. Any other value throws before count is read.
		if (format != 1)
			throw new FontDataException2(StringFormatter.format("Incorrect format idenrifier = {0} for MarkGlyphSets table",
					new Object[]{CastHelper.box(Integer.valueOf(format))}));

		count = CastHelper.castToUInt16(reader.readUInt16(), 8);

		// All offsets are collected first because reading each coverage table moves the reader.
		ObjectList<Long> markSetTableOffsets = new ObjectList<Long>();
		for (int f = 0; f < count; f++)
		{
			markSetTableOffsets.addItem(Long.valueOf(CastHelper.castToInt64(Long.valueOf(reader.readUInt32()), 10)));
		}

		for (int th = 0; th < count; th++)
		{
			// Each offset is relative to this table's start, so this table's offset is added.
			markGlyphSets.addItem(FontObject.readObject(new CoverageTable(CastHelper.castToUInt32(Long.valueOf(offset + markSetTableOffsets.getItem(th).longValue()), 12)), reader));
		}
	}


	@Override
	void parse(DataReader reader, LookupTable template)
	{
		throw new NotImplementedException();
	}
}

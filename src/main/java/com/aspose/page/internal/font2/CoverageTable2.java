package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

/** 
 Implements a coverage list for font file
*/
class CoverageTable2 extends FontObject
{	
	private static class Range
	{
		public int start = 0;
		public int end = 0;

		public Range(int start, int end)
		{
			this.start = start;
			this.end = end;
		}
		
	}
 
	private ObjectList<CoverageRecord> records;

	/**
	 Initializes a new instance of the CoverageTable class
	 @param tableOffset
	*/
	CoverageTable2(long tableOffset)
	{
		super(tableOffset);
		records = new ObjectList<CoverageRecord>();
	}


	/**
	 Gets the number of records in a coverage
	 @return
	*/
	public int getCount()
	{
		return records.size();
	}

	/**
	 Gets specific coverage record
	 @param index an index
	 @return
	*/
	public CoverageRecord getRecord(int index)
	{
		return records.getItem(index);
	}

	@Override
	void parse(DataReader reader)
	{
		reader.seek(CastHelper.castToUInt32(Long.valueOf(offset), 10));

		// The pair count is an unsigned 16-bit value, so at most 65535 pairs are read.
		int rangeCount = reader.readUInt16();

		// All pairs are read first because reading each target seeks the reader away from the pair
		// list.
		ObjectList<Range> ranges = new ObjectList<Range>();
		for (int rangeNumber = 0; rangeNumber < CastHelper.castToInt32(Integer.valueOf(rangeCount), 8); rangeNumber++)
		{
			int rangeStart = reader.readUInt16();
			int rangeEnd = reader.readUInt16();

			ranges.addItem(new Range(rangeStart, rangeEnd));
		}

		// the second value of each pair is an offset relative to this table
		for (int rangeIndex = 0; rangeIndex < ranges.size(); rangeIndex++)
		{
			// The first value of a pair becomes the record index, and the target is parsed at this
			// table's offset plus the second value. A table at 200 with pair (5, 40) reads its
			// target at 240.
			records.addItem(new CoverageRecord(CastHelper.castToUInt16(Integer.valueOf(ranges.getItem(rangeIndex).start), 8),
					FontObject.readObject(new AnchorTable(CastHelper.castToUInt32(Long.valueOf(CastHelper.castToInt64(Long.valueOf(offset), 10)
							+ CastHelper.castToInt64(Integer.valueOf(ranges.getItem(rangeIndex).end), 8)), 10)), reader)));
		}
	}
}

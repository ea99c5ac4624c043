/*
 * Maps code points to glyph indices through ranges, each holding a first and last code point and
 * the glyph index of the first. readSubtable skips two 32-bit values, keeps the next 8192 bytes,
 * reads the range count and the ranges, and then hands the reader to the base class.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;

public class RangeLookup extends CmapSubtable
{

	private static class Range
	{
		public long startGlyph;
		public long endGlyph;
		public long startIndex;

	}

	private byte[] bytes;
	private RangeLookup.Range[] ranges;

	RangeLookup(CmapTable table)
	{
		super(3, 1, table);
	}

	RangeLookup(int platform, int encoding, CmapTable table)
	{
		super(platform, encoding, table);
	}

	@Override
	void readSubtable(DataReader reader)
	{
		reader.readUInt32();
		reader.readUInt32();
		bytes = new byte[8192];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = reader.readByte();
		}
		long count = reader.readUInt32() & 0xffffffffL;
		ArrayList<RangeLookup.Range> rangeList = new ArrayList<RangeLookup.Range>();
		for (long i = 0; i < (count & 0xffffffffL); i++)
		{
			RangeLookup.Range range = new RangeLookup.Range();
			range.startGlyph = reader.readUInt32();
			range.endGlyph = reader.readUInt32();
			range.startIndex = reader.readUInt32();
			rangeList.add(range);
		}
		ranges = rangeList.toArray(new RangeLookup.Range[0]);
		super.readSubtable(reader);
	}

	@Override
	public long getGlyph(long unicode)
	{
		for (int i = 0; i < ranges.length; i++)
		{
			if (unicode >= (ranges[i].startGlyph & 0xffffffffL)
				&& unicode <= (ranges[i].endGlyph & 0xffffffffL))
			{
				// The result is offset from the range's start index: for a range 0x41..0x5A
				// starting at index 36, 0x43 maps to 38.
				return (ranges[i].startIndex & 0xffffffffL) + unicode - (ranges[i].startGlyph & 0xffffffffL);
			}
			// The scan stops at the first range that starts above the code point, so ranges are
			// expected in ascending order. Unmatched code points return 0.
			if (unicode < (ranges[i].endGlyph & 0xffffffffL) && unicode < (ranges[i].startGlyph & 0xffffffffL))
			{
				break;
			}
		}
		return 0L;
	}
}

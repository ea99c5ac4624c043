/*
 * Maps a consecutive run of code points to 16-bit glyph ids held in an array. After two skipped
 * 16-bit fields, readSubtable reads the first code point, the count and that many values.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import java.util.ArrayList;

public class ValueArrayLookup extends CmapSubtable
{

	private int startGlyph;
	private int glyphCount;
	private int[] values;

	ValueArrayLookup(CmapTable table)
	{
		super(3, 1, table);
	}

	ValueArrayLookup(int platform, int encoding, CmapTable table)
	{
		super(platform, encoding, table);
	}

	@Override
	void readSubtable(DataReader reader)
	{
		reader.readUInt16();
		reader.readUInt16();
		startGlyph = reader.readUInt16();
		glyphCount = reader.readUInt16();
		values = new int[glyphCount & 0xffff];
		for (int i = 0; i < (glyphCount & 0xffff); i++)
		{
			values[i] = reader.readUInt16();
		}
		super.readSubtable(reader);
	}

	@Override
	public long getGlyph(long unicode)
	{
		// Code point c is mapped when start ≤ c < start+count. With start 32 and count 3, 32 maps
		// to values[0], 34 to values[2], and 35 gives 0.
		if (unicode >= (startGlyph & 0xffff) && unicode < (startGlyph & 0xffff) + (glyphCount & 0xffff))
		{
			return values[(int) (unicode - (startGlyph & 0xffff))] & 0xffff;
		}
		return 0L;
	}

	@Override
	public ArrayList<Long> getCodepoints()
	{
		ArrayList<Long> result = new ArrayList<Long>();
		long length;
		// Lists every code point in the run. Both fields come from 16-bit reads, so the end stays
		// far below the 4294967295 cap.
		if (CastHelper.castToInt64(Integer.valueOf(startGlyph + glyphCount), 8) > 4294967295L)
		{
			length = 4294967295L;
		}
		else
		{
			length = CastHelper.castToInt64(Integer.valueOf(startGlyph + glyphCount), 8);
		}
		for (long i = CastHelper.castToInt64(startGlyph, 8); i < length; i = i + 1)
		{
			result.add(i);
		}
		return result;
	}
}

/*
 * Parses one contextual rule in this order: a glyph list read by readOffsets, a count followed by
 * that count minus one glyph values, a second list read by readOffsets, and then sequence/lookup
 * index pairs. The count includes one glyph not stored in restGlyphs, which is why getRestCount
 * adds one back. After parsing, the sequence indices are checked against that full count. glyphs
 * and backtrackGlyphs start null, so their accessors need parse to have run.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class ContextualRule extends FontObject
{

	private ObjectList<Integer> glyphs;
	private ObjectList<Integer> restGlyphs = new ObjectList<Integer>();
	private ObjectList<Integer> backtrackGlyphs;
	private ObjectList<SequenceRecord> lookupRecords = new ObjectList<SequenceRecord>();

	ContextualRule(long offset)
	{
		super(offset);
	}

	public int getGlyphCount()
	{
		return glyphs.size();
	}

	public int[] getGlyphs()
	{
		int[] ret = new int[glyphs.size()];
		for (int i = 0; i < glyphs.size(); i++)
		{
			ret[i] = glyphs.getItem(i);
		}
		return ret;
	}

	public int getRestCount()
	{
		return restGlyphs.size() + 1;
	}

	public int[] getRestGlyphs()
	{
		int[] ret = new int[restGlyphs.size()];
		for (int i = 0; i < restGlyphs.size(); i++)
		{
			ret[i] = restGlyphs.getItem(i);
		}
		return ret;
	}

	public int getBacktrackCount()
	{
		return backtrackGlyphs.size();
	}

	public int[] getBacktrackGlyphs()
	{
		int[] ret = new int[backtrackGlyphs.size()];
		for (int i = 0; i < backtrackGlyphs.size(); i++)
		{
			ret[i] = backtrackGlyphs.getItem(i);
		}
		return ret;
	}

	public int getRecordCount()
	{
		return lookupRecords.size();
	}

	public SequenceRecord getRecord(int index)
	{
		return lookupRecords.getItem(index);
	}

	public SequenceRecord[] getRecords()
	{
		return lookupRecords.toArray(new SequenceRecord[0]);
	}

	@Override
	void parse(DataReader reader)
	{
		reader.seek(CastHelper.castToInt64(Long.valueOf(offset), 10));
		glyphs = readOffsets(reader);
		int restGlyphCount = reader.readUInt16();
		// A count of 3 reads 2 values. A count of 0 makes the bound -1, so nothing is read.
		for (int i = 0; i < CastHelper.castToInt32(restGlyphCount, 8) - 1; i++)
		{
			restGlyphs.addItem(reader.readUInt16());
		}
		backtrackGlyphs = readOffsets(reader);
		int lookupRecordCount = CastHelper.castToInt32(reader.readUInt16(), 8);
		for (int i = 0; i < lookupRecordCount; i++)
		{
			int sequenceIdx = reader.readUInt16();
			int lookupListIdx = reader.readUInt16();
			lookupRecords.add(new SequenceRecord(sequenceIdx, lookupListIdx));
		}
		// Must run after lookupRecords is filled, because it checks each record's sequence index
		// against getRestCount.
		RuleTable.checkSequenceIndices(lookupRecords, getRestCount());
	}
}

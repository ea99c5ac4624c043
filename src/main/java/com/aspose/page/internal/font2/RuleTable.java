/*
 * Base for rule subtables that a RuleTableList creates through createEmpty and places at an
 * absolute position.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

abstract class RuleTable extends FontObject
{
	RuleTable()
	{
		super(0);
	}
	
	
	void load(long sourceOffset, long tableOffset, DataReader fontReader)
	{
		if (tableOffset == 0)
		{
			throw new FontDataException2("Trying to load table with zero offset");
		}
		
		// Offsets are relative to their parent, so the absolute position is their sum: parent 100
		// plus table 20 reads at 120.
		this.offset = sourceOffset + tableOffset;
		this.read(fontReader);
	}
	
	
	abstract RuleTable createEmpty();

	static void checkSequenceIndices(ObjectList<SequenceRecord> records, int ruleGlyphCount)
	{
		for (Object objRecord : records)
		{
			int seqIndex = ((SequenceRecord)objRecord).getSequenceIndex();
			
			// With 3 input glyphs, indices 0 to 2 pass and 3 throws.
			if (CastHelper.castToInt32(seqIndex, 8) > (ruleGlyphCount - 1))
			{
				throw new FontDataException2(
					StringFormatter.concat(new String[] { "Incorrect sequence index in rule table", " exceeds input glyph count" }));
			}
		}
	}

}

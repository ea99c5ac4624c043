/*
 * Holds the rule subtables of one lookup as a list of a single RuleTable subtype. readList reads
 * an array of offsets and wraps each one in a RuleTableList positioned from firstOffset, passing a
 * logic object through FontObject.loadObject. parse seeks to the list's offset and reads the
 * subtable offsets stored there. For each offset it asks logic.createEmpty for a fresh subtable
 * and loads it relative to the list's offset.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;

class RuleTableList<RuleTableType extends RuleTable> extends FontObject
{
	private ObjectList<RuleTableType> rules;
	
	RuleTableList(long scanOffset, long parentOffset)
	{
		super(scanOffset, parentOffset);
		this.rules = new ObjectList<>();
	}
	
	
    /** Gets the count of rule tables in list.
     * @return
     */
	public int size()
	{
		return this.rules.size();
	}
	
	
	/** Gets the selected rule.
	 * @param index
	 * @return
	 */
	public RuleTableType getRule(int index)
	{
		return (RuleTableType)this.rules.get(index);
	}

	public ObjectList<RuleTableType> getRules()
	{
		return this.rules;
	}

	@Override
	void read(DataReader sourceReader)
	{
		// Lists are filled by parse with a logic object, not by read.
		throw new NotImplementedException();
	}
	
	@Override
	void parse(DataReader fontReader, RuleTable logic)
	{
		fontReader.seek(CastHelper.castToInt64(this.offset, 10));
		
		ObjectList subs = RuleTableList.readOffsets(fontReader);
		
		for (int index = 0; index < subs.size(); index++)
		{
			RuleTable subtable = logic.createEmpty();
			
			// Subtable offsets are relative to the list's own offset.
			subtable.load(CastHelper.castToInt64(this.offset, 10), CastHelper.castToInt64(subs.get(index), 8), fontReader);
			
			((ObjectList)this.rules).add((Object)subtable);
		}
	}
	
	
	static <RTT extends RuleTable> 
		ObjectList<RuleTableList<RTT>> readList(long firstOffset, DataReader dataSource, RuleTable logic, boolean useNegativeIndex)
	{
		ObjectList data = new ObjectList<>();
		
		ObjectList values = RuleTableList.readOffsets(dataSource);
		
		for (int index = 0; index < values.size(); index++)
		{
			int offset = (Integer)values.get(index);
			
			// Both branches add one entry per offset, so result indices match the offset array;
			// only with useNegativeIndex does a zero offset become null.
			if (useNegativeIndex)
			{
				// a zero offset marks a missing optional table
				if (CastHelper.castToInt32(offset, 8) == 0)
				{
					data.add((Object)null);
				}
				else
				{
					data.add(
							FontObject.loadObject(new RuleTableList(firstOffset, CastHelper.castToInt64(offset, 8)), 
									dataSource, logic));
				}
			}
			else
			{
				data.add(FontObject.loadObject(new RuleTableList(firstOffset, CastHelper.castToInt64(offset, 8)), dataSource, logic));
			}
		}
		
		return data;
	}

}

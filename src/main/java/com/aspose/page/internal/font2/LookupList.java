/*
 * Holds the lookups of a lookup list, all built from one template. parse(reader, template) seeks
 * to the list, reads its offset list, then creates each table with template.newInstance() and
 * parses it in file order. The one-argument parse always throws.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;

class LookupList<LookupPart extends LookupTable> extends FontObject
{
	private ObjectList<LookupPart> lookups;
	
	LookupList(long offset)
	{
		super(offset);
		lookups = new ObjectList<LookupPart>();
	}
	
	
	public int getCount()
	{
		return lookups.size();
	}
	
	public LookupPart getLookup(int index)
	{
		return lookups.getItem(index);
	}
	
	public ObjectList<LookupPart> getLookups()
	{
		return lookups;
	}
	
	
	@Override
	void parse(DataReader reader)
	{
		throw new NotImplementedException();
	}
	
	
	@Override
	void parse(DataReader reader, LookupTable template) 
	{
		reader.seek(CastHelper.castToUInt32(Long.valueOf(offset), 10));
		
		// read lookups offsets
		ObjectList<Integer> lookupOffsets = FontObject.readOffsetList(reader);

		// read each lookup
		for (int f = 0; f < lookupOffsets.size(); f++)
		{
			LookupTable lookup = template.newInstance();
			// Entry offsets are relative to this list: a list at 100 with entry 20 parses its
			// lookup at 120.
			lookup.parse(CastHelper.castToUInt32(Long.valueOf(CastHelper.castToInt64(Long.valueOf(offset), 10)
					+ CastHelper.castToInt64(lookupOffsets.getItem(f), 8)), 10), reader);
			lookups.addItem((LookupPart)lookup);
		}
	}
}

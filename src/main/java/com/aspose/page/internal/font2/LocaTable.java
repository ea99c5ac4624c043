/*
 * Reads a table after calling reader.skip with the table's offset. The layout it reads is one int
 * wrapped as a GlyphId, then a count, then one int fewer than the count, kept in order. getValues
 * copies the stored values into a new int array on each call.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class LocaTable extends FontObject {
	private Glyph2 offsets;
    private int count;
    private ObjectList<Integer> values = new ObjectList<Integer>();
    
    LocaTable(long offset,long length)
    {
    	super(offset,length);
        
    }

    public int getCount() 
	{
		return CastHelper.castToInt32(count, 8);
	}

	public int[] getValues() 
	{
		int[] retInt = new int[values.size()];
		for(int i = 0;i<values.size();i++)
		{
			retInt[i] = values.get(i). intValue();
		}
		return retInt;
	}

	public Glyph2 getOffsets() 
	{
		return offsets;
	}

	@Override
	void read(DataReader reader)
	{ 
		reader.skip(CastHelper.castToInt64(Long.valueOf(offset), 10));
        offsets = new GlyphId(CastHelper.castToInt32(reader.readInt(), 8));
        count = reader.readInt();
		// Stops one short of the count, so a count of 0 or 1 reads no values.
		for (int i = 0; i < CastHelper.castToInt32(count, 8) - 1; i++)
        {
            values.add(reader.readInt());
        }
    }


}

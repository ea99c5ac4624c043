/*
 * Represents one feature of a feature list: its tag and the lookup indices it applies. read seeks
 * to the table's base offset, takes the feature-parameters offset, then reads the lookup index
 * list.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class FeatureTable extends SubtableBase
{
    FeatureTable(long offset, String tag)
    {
        super(offset, tag);
    }
    
    public int getLookupCount()
    {
        return lookupIndices.size();
    }

    public int getLookupIndex(int index)
    {
        return lookupIndices.get(index); 
    }

    public int[] getLookupIndices()
    {
        // Copies into a new array, so callers cannot change the stored list through the result.
        int[] rezult = new int[lookupIndices.size()]; 
        for (int i = 0; i < lookupIndices.size(); i++)
        {
            rezult[i] = lookupIndices.get(i);
        }
        return rezult;
    }

    public long getOffset()
    {
        return this.offset;
    }

    void setOffset(long value)
    {
        this.offset = value;
    }

    @Override
    void read(DataReader reader)
    {
        reader.seek(CastHelper.castToUInt32(this.baseOffset, 10));
        int featureParamsOffset = reader.readUInt16();
        this.featureParams = featureParamsOffset;
        this.lookupIndices = readLookupIndices(reader);
    }

    /**
     * Separate from baseOffset, which read uses, and only setOffset assigns it.
     */
    private long offset;

    private ObjectList<Integer> lookupIndices = new ObjectList<Integer>();

    private int featureParams;
}

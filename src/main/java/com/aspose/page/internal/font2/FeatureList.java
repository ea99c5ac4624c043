/*
 * Reads a feature list: a count, then tag and offset records, then one FeatureTable per record,
 * located relative to the list's own offset. Features are kept in file order, returned by index or
 * as an array, and searched by tag.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

class FeatureList extends FontObject
{

    FeatureList(long offset)
    {
        super(offset);
    }

    public int getFeatureCount()
    {
        return this.features.size();
    }

    public FeatureTable getFeature(int index)
    {
        return this.features.get(index);
    }

    public FeatureTable[] getFeatures()
    {
        return this.features.toArray(new FeatureTable[0]);
    }

    /**
     * Returns the first feature whose tag equals name, or null if none does. A name that is not
     * four characters long throws ArgumentException before any search.
     */
    public FeatureTable findFeature(String name)
    {
        if (name.length() != 4)
        {
            throw new ArgumentException("parameter string Name have length 4 characters");
        }
        for (FeatureTable feature : features)
        {
            if (StringFormatter.areEqual(feature.getTag(), name))
            {
                return feature;
            }
        }
        return null;
    }

    @Override
    void read(DataReader reader)
    {
        reader.seek(CastHelper.castToUInt32(this.baseOffset, 10));
        int featureCount = reader.readUInt16();
        ObjectList<FeatureRecord> records = new ObjectList<FeatureRecord>(CastHelper.castToUInt16(featureCount, 8));
        for (int i = 0; i < CastHelper.castToInt32(featureCount, 8); i++)
        {
            FeatureRecord record = new FeatureRecord();
            record.tag = reader.readString(4);
            record.offset = reader.readUInt16();
            records.add(record);
        }
        this.features.ensureCapacity(CastHelper.castToUInt16(featureCount, 8));
        for (int i = 0; i < CastHelper.castToInt32(featureCount, 8); i++)
        {
            // Each feature sits at baseOffset plus its record offset, so a list at 1000 with
            // record offset 26 reads its feature at 1026.
            this.features.add(FontObject.readObject(new FeatureTable(
            	CastHelper.castToUInt32(CastHelper.castToInt64(this.baseOffset, 10) + CastHelper.castToInt64(records.get(i).offset, 8), 10), records.get(i).tag), reader));
        }
    }

    private ObjectList<FeatureTable> features = new ObjectList<FeatureTable>();

    private static class FeatureRecord
    {
        public String tag = StringFormatter.EMPTY;

        public int offset = 0;
    }
}

/*
 * Holds lookup indices read from the font data at this object's offset. The read method seeks
 * there and hands decoding to readIndices, and the getters return that result.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class FeatureListTable extends FontObject {
    /**
     * Assigned only by read, so it stays null until read has run.
     */
    private ObjectList<Integer> lookupIndices;
    private MultipleSubstFormat1 featureParams;

    public FeatureListTable(long offset, long size, MultipleSubstFormat1 featureParams) {
        super(offset, size);
        this.featureParams = featureParams;
    }

    public int getLookupIndexCount() {
        return lookupIndices.size();
    }

    public ObjectList<Integer> getLookupIndices() {
        return lookupIndices;
    }

    @Override
    public void read(DataReader reader) {
        reader.setPosition(CastHelper.castToInt64(offset, 10));
        lookupIndices = readIndices(reader);
    }
}

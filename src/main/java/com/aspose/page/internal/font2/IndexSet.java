/*
 * Reads a list of 16-bit indices, stored as a count followed by the values, at a position relative
 * to a parent table. getIndices returns a new array, so changes to it do not reach the stored
 * list.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class IndexSet
    extends FontObject {
    private ObjectList<Integer> indices = new ObjectList<Integer>();

    public int getCount() {
        return indices.size();
    }

    public int[] getIndices() {
        int[] res = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            res[i] = indices.getItem(i);
        }
        return res;
    }

    IndexSet(long offset, long baseoffset) {
        // The two-argument base constructor adds the relative offset to the parent's and rejects a
        // zero relative offset.
        super(offset, baseoffset);
    }

    @Override
    void parse(DataReader reader) {
        reader.seek(CastHelper.castToInt64(offset, 10));
        indices = FontObject.readIndexList(reader);
    }
}

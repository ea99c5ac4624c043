/*
 * Reads a table holding a coverage table and a list of index sets, each located relative to this
 * table's own offset. parse reads a 16-bit value and the offset list, loads the coverage table,
 * then loads each index set in list order. getItems returns the sets as a new array.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class IndexSetList
    extends FontObject {
    @Override
    void parse(DataReader reader) {
        reader.seek(CastHelper.castToInt64(offset, 10));
        int markSetCount = CastHelper.castToInt32(reader.readUInt16(), 8);
        ObjectList<Integer> offsets = FontObject.readIndexList(reader);

        // load objects
        coverage = FontObject.load(new CoverageTable(CastHelper.castToInt64(offset, 10), markSetCount), reader);

        for (int i = 0; i < offsets.size(); i++) {
            // Each listed offset is relative to this table; a zero entry is rejected by the
            // IndexSet constructor.
            items.addItem(FontObject
                .load(new IndexSet(CastHelper.castToInt64(offset, 10), CastHelper.castToInt64(offsets.getItem(i), 8)),
                      reader));
        }
    }

    private CoverageTable coverage;
    private ObjectList<IndexSet> items = new ObjectList<IndexSet>();

    /**
     * Coverage table
     */
    public CoverageTable getCoverage() {
        return coverage;
    }

    public IndexSet[] getItems() {
        return items.toArray(new IndexSet[0]);
    }

    IndexSetList(long offsetToParent, long baseOffset) {
        super(offsetToParent, baseOffset);
    }
}

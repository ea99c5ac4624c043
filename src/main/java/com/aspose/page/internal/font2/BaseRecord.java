/*
 * Holds the anchor tables of one base record, loading each from an offset relative to the
 * enclosing table. The constructor does all the work: it checks the length of the offset list,
 * then loads the anchors in class order, so getAnchor(i) returns the anchor for class i.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 Anchor tables of a base record, one per class
 */
class BaseRecord {
    private int classCount;

    private ObjectList<AnchorTable> anchors = new ObjectList<AnchorTable>();

    /**
     * Offset of the table start
     */
    private long offset;

    /**
     * Count of anchors in this record
     */
    public int getClassCount() {
        return classCount;
    }

    public AnchorTable getAnchor(int i) {
        return anchors.getItem(i);
    }

    BaseRecord(long baseOffset, int classCount, ObjectList<Integer> anchorOffsets, DataReader reader) {
        this.classCount = classCount;

        // The list must hold exactly one offset per class; otherwise FontDataException2 is thrown
        // before anything is loaded.
        if (classCount != anchorOffsets.size()) {
            throw new FontDataException2(StringFormatter.format(StringFormatter.concatStrings(new String[]{
                "array of anchor offsets has incorrect length = {0} ",
                "when ClassCount for this array = {1}"
            }), new Object[]{CastHelper.box(anchorOffsets.size()), CastHelper.box(classCount)}));
        }

        this.offset = baseOffset;
        for (int i = 0; i < classCount; i++) {
            // Each anchor is parsed at once through FontObject.load, which rejects a resulting
            // offset of zero.
            anchors.addItem(FontObject
                .load(new AnchorTable(baseOffset + CastHelper.castToInt64(anchorOffsets.getItem(i), 8)), reader));
        }
    }
}

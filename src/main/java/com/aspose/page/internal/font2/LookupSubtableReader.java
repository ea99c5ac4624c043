/*
 * Reads the subtables of one positioning lookup, choosing a concrete subtable class from the
 * lookup type and each subtable's format word. Subtables are appended in offset order, so subtable
 * i lines up with offset i and with the applicator slot the lookup classes build for it. Any
 * combination without a dedicated class becomes a LookupSapSubtable.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.Convert;

class LookupSubtableReader extends LookupTable {
    public LookupSubtableReader() {
    }

    @Override
    void parseSubtables(ObjectList<Integer> offsets, DataReader dr) {
        for (int i = 0; i < offsets.size(); i++) {
            // Subtable offsets are relative to the lookup table. A table at 1000 with entry 30
            // gives 1030, where the format word is read, leaving the reader at 1032 for the
            // subtable's own read.
            long currentOffset = Convert.toUInt32(Convert.toLong(offset, 10) + Convert.toLong(offsets.getItem(i), 8), 10);
            dr.seek(currentOffset);
            final int subtableFormat = Convert.toUInt16(dr.readUInt16(), 8);

            // Type 8 format 2 builds ChainContextPosFormat2, and types 4 and 6 build MarkToBasePos
            // whatever the format. Type 1 format 1 builds SingleAdjustmentFormat1 and type 2
            // format 2 builds PairPosFormat2. Every other combination falls back to
            // LookupSapSubtable, whose format the adjustment lookups reject.
            if (lookupType == 8) {
                if (subtableFormat == 2) {
                    ChainContextPosFormat2 chainContextPosFormat2 = new ChainContextPosFormat2(currentOffset, subtableFormat);
                    this.subtables.addItem(readSubtable(chainContextPosFormat2, dr));
                } else {
                    LookupSapSubtable lookupSapSubtable = new LookupSapSubtable(currentOffset, subtableFormat);
                    this.subtables.addItem(readSubtable(lookupSapSubtable, dr));
                }
            } else if (lookupType == 4 || lookupType == 6) {
                MarkToBasePos markToBasePos = new MarkToBasePos(currentOffset, subtableFormat);
                this.subtables.addItem(readSubtable(markToBasePos, dr));
            } else if (lookupType == 1) {
                if (subtableFormat == 1) {
                    SingleAdjustmentFormat1 singleAdjustmentFormat1 = new SingleAdjustmentFormat1(currentOffset, subtableFormat);
                    this.subtables.addItem(readSubtable(singleAdjustmentFormat1, dr));
                } else {
                    LookupSapSubtable lookupSapSubtable = new LookupSapSubtable(currentOffset, subtableFormat);
                    this.subtables.addItem(readSubtable(lookupSapSubtable, dr));
                }
            } else if (lookupType == 2) {
                if (subtableFormat == 2) {
                    PairPosFormat2 pairPosFormat2 = new PairPosFormat2(currentOffset, subtableFormat);
                    this.subtables.addItem(readSubtable(pairPosFormat2, dr));
                } else {
                    LookupSapSubtable lookupSapSubtable = new LookupSapSubtable(currentOffset, subtableFormat);
                    this.subtables.addItem(readSubtable(lookupSapSubtable, dr));
                }
            } else {
                LookupSapSubtable lookupSapSubtable = new LookupSapSubtable(currentOffset, subtableFormat);
                this.subtables.addItem(readSubtable(lookupSapSubtable, dr));
            }
        }
    }

    /**
     * newInstance delegates here, so both yield a fresh reader of this type.
     */
    LookupSubtableReader createInstance() {
        return new LookupSubtableReader();
    }

    @Override
    LookupTable newInstance() {
        return createInstance();
    }
}

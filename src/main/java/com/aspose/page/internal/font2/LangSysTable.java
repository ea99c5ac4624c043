/*
 * Parses a table made of two 16-bit counts, a run of 16-bit feature indices and a run of
 * feature/lookup index pairs, then checks the pairs against the feature count. Getters expose each
 * part, and createEmpty supplies a fresh blank instance.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class LangSysTable extends RuleTable {
    private int featureCount;
    private ObjectList<SequenceRecord> records = new ObjectList();
    private ObjectList<Integer> featureIndices = new ObjectList();

    public int getFeatureCount() {
        return featureCount;
    }

    public int getRecordCount() {
        return records.size();
    }

    public SequenceRecord getRecord(int recordID) {
        return records.getItem(recordID);
    }

    public int getFeatureIndexCount() {
        return featureIndices.size();
    }

    public int getFeatureIndex(int recordID) {
        return featureIndices.getItem(recordID);
    }

    public int[] getFeatureIndices() {
        int[] result = new int[featureIndices.size()];
        // Copies into a new primitive array, so callers can change it without touching the stored
        // list; an empty list gives a zero-length array.
        for (int j = 0; j < featureIndices.size(); j++) result[j] = featureIndices.getItem(j);
        return result;
    }

    @Override
    void read(DataReader reader) {
        reader.setPosition(CastHelper.castToInt64(offset, 10));
        featureCount = CastHelper.castToInt32(reader.readUInt16(), 0x8);
        int recordCount = CastHelper.castToInt32(reader.readUInt16(), 0x8);
        for (int i = 0; i < featureCount - 1; i++) featureIndices.addItem(reader.readUInt16());
        int featureIndex;
        int lookupIndex;
        for (int i = 0; i < recordCount; i++) {
            featureIndex = reader.readUInt16();
            lookupIndex = reader.readUInt16();
            // Each pair is read in file order, feature index first, then lookup index.
            records.add(new SequenceRecord(featureIndex, lookupIndex));
        }
        // Validation runs only after every pair is collected, so it sees the complete record list
        // alongside featureCount.
        checkSequenceIndices(records, featureCount);
    }

    LangSysTable createInstance() {
        return new LangSysTable();
    }

    @Override
    RuleTable createEmpty() {
        return createInstance();
    }
}

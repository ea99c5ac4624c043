/*
 * Holds a coverage-based chained context positioning subtable: one CoverageTable per glyph in the
 * backtrack, input and lookahead sequences, plus records pairing an input sequence index with a
 * lookup list index. read fills these lists in a fixed order. It reads the three offset arrays and
 * the records first, checks the record indices against the input length, and only then parses the
 * coverage tables.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;

class ChainContextPosFormat3 extends LookupSubtable {

    protected ObjectList<CoverageTable> inputCoverages = new ObjectList<CoverageTable>();

    protected ObjectList<CoverageTable> backtrackCoverages = new ObjectList<CoverageTable>();

    protected ObjectList<CoverageTable> lookaheadCoverages = new ObjectList<CoverageTable>();

    protected ObjectList<SequenceRecord> lookupRecords = new ObjectList<SequenceRecord>();

    ChainContextPosFormat3(long offset, int type) {
        super(offset, type);
    }

    public ObjectList<CoverageTable> getInputCoverages() {
        return inputCoverages;
    }

    public ObjectList<CoverageTable> getBacktrackCoverages() {
        return backtrackCoverages;
    }

    public ObjectList<CoverageTable> getLookaheadCoverages() {
        return lookaheadCoverages;
    }

    public int getLookupRecordCount() {
        return lookupRecords.size();
    }

    public SequenceRecord getLookupRecord(int i) {
        return lookupRecords.getItem(i);
    }

    public SequenceRecord[] getLookupRecords() {
        return lookupRecords.toArray(new SequenceRecord[0]);
    }

    @Override
    String typeName() {
        return "Chain context positioning Format 3";
    }

    @Override
    void read(DataReader dr) {
        // The header starts two bytes after offset, past the format word the subtable reader has
        // already consumed.
        if (dr.getPosition() != Convert.toLong(Convert.toLong(offset, 10) + 2L, 10)) {
            dr.seek(Convert.toUInt32(Convert.toLong(offset, 10) + 2L, 10));
        }
        // Backtrack sequence coverage array
        ObjectList<Integer> backtrackArray = readOffsetList(dr);
        // Input sequence coverage array
        ObjectList<Integer> inputArray = readOffsetList(dr);
        // Lookahead sequence coverage array
        ObjectList<Integer> lookaheadArray = readOffsetList(dr);
        // Number of sequence/lookup records
        int numRecords = dr.readUInt16();
        // A count of 0xFFFF is rejected with FontException5 naming this subtable type. Any smaller
        // count, including 0, is read as that many four-byte records.
        if (Convert.toInt(numRecords, 8) == Convert.toInt(0xFFFF, 8)) {
            throw new FontException5(
                    StringFormatter.format("Incorrect number of Lookup records in {0} subtable", new Object[] { typeName() }));
        }
        for (int i = 0; i < Convert.toInt(numRecords, 8); i++) {
            int sequenceIndex = dr.readUInt16();
            int lookupListIndex = dr.readUInt16();
            lookupRecords.add(new SequenceRecord(sequenceIndex, lookupListIndex));
        }

        // Only the number of input offsets is needed for this check, so it runs before any
        // coverage table is parsed.
        RuleTable.checkSequenceIndices(lookupRecords, inputArray.size());
        // Coverage lists are filled in input, backtrack, lookahead order, each keeping its header
        // order. Every offset is relative to this subtable's offset, and a zero offset is parsed
        // like any other.
        for (int coverageOffset : inputArray) {
            getInputCoverages().addItem(FontObject
                    .parse(new CoverageTable(Convert.toUInt32(offset, 10), Convert.toUInt32(coverageOffset, 8)), dr));
        }
        for (int coverageOffset : backtrackArray) {
            getBacktrackCoverages().addItem(FontObject
                    .parse(new CoverageTable(Convert.toUInt32(offset, 10), Convert.toUInt32(coverageOffset, 8)), dr));
        }
        for (int coverageOffset : lookaheadArray) {
            getLookaheadCoverages().addItem(FontObject
                    .parse(new CoverageTable(Convert.toUInt32(offset, 10), Convert.toUInt32(coverageOffset, 8)), dr));
        }
    }
}

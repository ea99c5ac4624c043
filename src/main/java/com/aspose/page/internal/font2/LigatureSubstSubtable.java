/*
 * Parses a ligature substitution subtable. It reads a coverage offset and a list of 16-bit
 * offsets, then builds the coverage table and one PairRecordSubtable per listed offset. Every
 * offset is taken relative to this subtable's start, and the getters expose the parsed results.
 */
package com.aspose.page.internal.font2;

class LigatureSubstSubtable extends LookupSubtable {
    private CoverageTable coverage;
    /**
     * Starts empty, so getLigatureCount is 0 until read runs, and read appends one entry per
     * listed offset.
     */
    private com.aspose.page.internal.collections.ObjectList<PairRecordSubtable> ligatures = new com.aspose.page.internal.collections.ObjectList<>();

    LigatureSubstSubtable(long subtableOffset, int lookupOffset) {
        super(subtableOffset, lookupOffset);
    }

    public CoverageTable getCoverage() {
        return this.coverage;
    }

    public int getLigatureCount() {
        return this.ligatures.size();
    }

    public PairRecordSubtable getLigature(int index) {
        return this.ligatures.get(index);
    }

    public PairRecordSubtable[] getLigatures() {
        // Returns a new array on each call, in the order the offsets were listed.
        return (PairRecordSubtable[]) this.ligatures.toArray(new PairRecordSubtable[0]);
    }

    @Override
    String typeName() {
        return "Ligature substitution subtable";
    }

    @Override
    void read(DataReader reader) {
        // Data starts right after the 2-byte format field.
        if (reader.getPosition() != com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10)) {
            reader.seek(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10));
        }

        // Both the coverage offset and the full offset list are read before the coverage table is
        // built, because the following FontObject.read calls move the reader.
        int coverageOffset = com.aspose.page.internal.conversion.CastHelper.castToInt32(reader.readUInt16(), 8);
        com.aspose.page.internal.collections.ObjectList offsets = readUInt16List(reader);
        this.coverage = FontObject.read(new CoverageTable(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), coverageOffset), reader);

        for (int i = 0; i < offsets.size(); ++i) {
            // Entry i is built from the subtable offset as its base plus the i-th listed offset,
            // so entries stay in list order.
            this.ligatures.add(FontObject.read(new PairRecordSubtable(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), com.aspose.page.internal.conversion.CastHelper.castToInt64(offsets.get(i), 8)), reader));
        }

    }
}

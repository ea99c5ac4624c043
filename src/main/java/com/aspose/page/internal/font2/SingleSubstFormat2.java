/*
 * Parses a single substitution subtable of format 2. It reads a coverage offset and a 16-bit list
 * of substitute glyph ids, then builds the coverage table from this subtable's offset plus the
 * coverage offset.
 */
package com.aspose.page.internal.font2;

class SingleSubstFormat2 extends LookupSubtable {
    private CoverageTable coverage;
    /**
     * Starts empty and is replaced, not appended to, by read.
     */
    private com.aspose.page.internal.collections.ObjectList<Integer> substitutes = new com.aspose.page.internal.collections.ObjectList<>();

    SingleSubstFormat2(long subTableOffset, int lookupOffset) {
        super(subTableOffset, lookupOffset);
    }

    public CoverageTable getCoverage() {
        return this.coverage;
    }

    public int getSubstituteCount() {
        return this.substitutes.size();
    }

    /**
     * Unboxes the list into a new int array on each call, keeping the list order.
     */
    public int[] getSubstitutes() {
        int[] result = new int[this.substitutes.size()];
        for (int i = 0; i < this.substitutes.size(); ++i) {
            result[i] = (Integer) this.substitutes.get(i);
        }

        return result;
    }

    @Override
    String typeName() {
        return "Single substitution Format2";
    }

    @Override
    void read(DataReader reader) {
        // Data starts right after the 2-byte format field.
        if (reader.getPosition() != com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10)) {
            reader.seek(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10));
        }

        int coverageOffset = com.aspose.page.internal.conversion.CastHelper.castToInt32(reader.readUInt16(), 8);
        // The substitute list follows the coverage offset directly, so it must be read before the
        // coverage table moves the reader.
        this.substitutes = readUInt16List(reader);
        this.coverage = FontObject.read(new CoverageTable(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), coverageOffset), reader);
    }
}

/*
 * Parses a single substitution subtable of format 1. It reads a coverage offset and a 16-bit
 * delta, then builds the coverage table from this subtable's offset plus the coverage offset.
 */
package com.aspose.page.internal.font2;

class SingleSubstFormat1 extends LookupSubtable {
    private CoverageTable coverage;
    /**
     * Holds the 16-bit value exactly as read, with no masking or sign conversion applied in this
     * class.
     */
    private int deltaGlyphId;

    SingleSubstFormat1(long subtableOffset, int lookupOffset) {
        super(subtableOffset, lookupOffset);
    }

    public CoverageTable getCoverage() {
        return this.coverage;
    }

    public int getDeltaGlyphId() {
        return this.deltaGlyphId;
    }

    @Override
    String typeName() {
        return "Single substitution Format1";
    }

    @Override
    void read(DataReader reader) {
        // Data starts right after the 2-byte format field.
        if (reader.getPosition() != com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10)) {
            reader.seek(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10));
        }

        // The coverage offset and the delta are read in that order, right after the format field,
        // before the coverage table is built.
        int coverageOffset = com.aspose.page.internal.conversion.CastHelper.castToInt32(reader.readUInt16(), 8);
        this.deltaGlyphId = reader.readUInt16();
        this.coverage = FontObject.read(new CoverageTable(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), coverageOffset), reader);
    }
}

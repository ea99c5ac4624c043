package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;

class SingleAdjustmentFormat1 extends LookupSubtable {
    /** Coverage table, read at an offset from the beginning of the positioning subtable */
    private CoverageTable coverage;

    /** Defines the types of data in the ValueRecord. */
    private int valueFormat;

    /**
     * Defines positioning value(s) — applied to all glyphs in the Coverage table
     */
    private ValueRecord valueRecord;

    SingleAdjustmentFormat1(long offset, int type) {
        super(offset, type);
    }

    public CoverageTable getCoverage() {
        return coverage;
    }

    public ValueRecord getValueRecord() {
        return valueRecord;
    }

    public int getValueFormat() {
        return valueFormat;
    }

    @Override
    String typeName() {
        return "Lookup single adjustment positioning format1";
    }

    @Override
    void read(DataReader dr) {
        // The caller already read the format field, so skip to the first field after it.
        if (dr.getPosition() != Convert.toLong(Convert.toLong(offset, 10) + 2L, 10)) {
            dr.seek(Convert.toUInt32(Convert.toLong(offset, 10) + 2L, 10));
        }
        // Offset to Coverage table, from beginning of positioning subtable
        int coverageOffset = Convert.toUInt16(dr.readUInt16(), 8);
        // Defines the types of data in the ValueRecord
        valueFormat = dr.readUInt16();
        // Defines positioning value(s) — applied to all glyphs in the Coverage
        // table
        valueRecord = Convert.toInt(valueFormat, 8) == 0 ? null
                : FontObject.parse(new ValueRecord(valueFormat, dr.getPosition(), Convert.toUInt32(offset, 10), false), dr);

        // The value record is created at the position right after valueFormat, so it must come
        // before this coverage parse, which moves the reader. With a zero format the value record
        // stays null.
        coverage = FontObject
                .parse(new CoverageTable(Convert.toUInt32(offset, 10), coverageOffset), dr);
    }
}

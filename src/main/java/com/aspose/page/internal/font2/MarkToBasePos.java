/*
 * Parses a mark-to-base attachment subtable: coverage tables for marks and for bases, a mark
 * array, and a base array sized by the base coverage count and the mark class count. parse reads
 * five header fields and then each referenced table. Before reading the base array, it checks that
 * the mark array and the mark coverage list the same number of glyphs.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class MarkToBasePos extends LookupSubtable
{
    private CoverageTable markCoverage;
    private CoverageTable baseCoverage;
    private CoverageTable2 markArray;
    private BaseArray baseArray;

    public CoverageTable getMarkCoverage() {
        return markCoverage;
    }

    public CoverageTable getBaseCoverage() {
        return baseCoverage;
    }

    public CoverageTable2 getMarkArray() {
        return markArray;
    }

    public BaseArray getBaseArray() {
        return baseArray;
    }

    @Override
    String typeName() {
        return "Lookup mark to base";
    }

    /**
     * Number of mark classes from the header; together with the base coverage count, it sizes the
     * base array.
     */
    private int classCount;

    public int getClassCount() {
        return classCount;
    }

    MarkToBasePos(long offset0, int type0) {
        super(offset0, type0);
    }

    @Override
    void parse(DataReader reader) {
        // Reading starts 2 bytes past offset, after the format field.
        if (reader.getPosition() != (CastHelper.castToInt64((CastHelper.castToInt64(offset, 10) + 2L), 10))) {
            reader.seek((CastHelper.castToUInt32((CastHelper.castToInt64(offset, 10) + 2L), 10)));
        }

        int markCoverageOffset = reader.readUInt16();
        int baseCoverageOffset = reader.readUInt16();
        classCount = CastHelper.castToInt32(reader.readUInt16(), 8);

        int markArrayOffset = CastHelper.castToInt32(reader.readUInt16(), 8);
        int baseArrayOffset = CastHelper.castToInt32(reader.readUInt16(), 8);

        // Positioning data
        markCoverage = FontObject.readObject(new CoverageTable(CastHelper.castToUInt32(offset, 10), CastHelper.castToUInt32(markCoverageOffset, 8)), reader);
        baseCoverage = FontObject.readObject(new CoverageTable(CastHelper.castToUInt32(offset, 10), CastHelper.castToUInt32(baseCoverageOffset, 8)), reader);
        // Offsets are relative to the subtable start; for example, a subtable at 800 with mark
        // array offset 40 reads at 840.
        markArray = FontObject.readObject(new CoverageTable2(CastHelper.castToInt64(CastHelper.castToUInt32(offset, 10) + markArrayOffset, 11)), reader);
        // Each covered mark needs one mark array record, so unequal counts throw
        // FontDataException2.
        if (markArray.getCount() != markCoverage.getEntryCount())
        {
            throw new FontDataException2(StringFormatter.format("Length in glyphs for MarkCoverage={0}" +
                            "and MarkArray={1} differs but must be the same for {2}",
                    new Object[] { CastHelper.box(markCoverage.getEntryCount()), CastHelper.box(markArray.getCount()), typeName() }));
        }

        // The base coverage must already be read, because its entry count sizes the base array.
        baseArray = FontObject.readObject(new BaseArray(CastHelper.castToInt64(CastHelper.castToUInt32(offset, 10) + baseArrayOffset, 11), baseCoverage.getEntryCount(), classCount), reader);
    }

}

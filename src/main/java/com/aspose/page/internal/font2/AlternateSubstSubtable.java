/*
 * Parses an alternate-substitution subtable, which pairs a coverage table with one list of
 * alternate glyph IDs per covered glyph. parse reads the coverage offset and the set offsets from
 * the header, then reads the coverage table and checks that both counts agree. It then seeks to
 * each set in turn and reads its glyph list, so alternateSets index i belongs to coverage index i,
 * which is how AlternateSubstAction looks them up.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class AlternateSubstSubtable extends LookupSubtable
{
    private CoverageTable coverage;
    /**
     * One list of alternate glyph IDs per coverage index; empty until parse runs.
     */
    private ObjectList<ObjectList<Integer>> alternateSets;

    AlternateSubstSubtable(long offset, int subtableFormat)
    {

        super(offset, subtableFormat);
        alternateSets = new ObjectList<>();
    }

    public CoverageTable getCoverage() {
        return coverage;
    }

    public ObjectList<ObjectList<Integer>> getAlternateSets() {
        return alternateSets;
    }

    @Override
    String typeName() {
        return "Alternate substitution subtable";
    }

    @Override
    void parse(DataReader reader)
    {
        // The format field sits at offset and is skipped: reading starts 2 bytes in, and the
        // reader seeks only if it is somewhere else.
        if (reader.getPosition() != (CastHelper.castToInt64(CastHelper.castToInt64(offset, 10) + 2L, 10)))
        {
            reader.seek(CastHelper.castToUInt32(CastHelper.castToInt64(offset, 10) + 2L, 10));
        }

        int coverageOffset = CastHelper.castToInt32(reader.readUInt16(), 8);
        // The same readAlternateSet routine reads this offset list here and each set's glyph list
        // below.
        ObjectList setOffsets = readAlternateSet(reader);

        // Positioning data
        coverage = FontObject.readObject(new CoverageTable(CastHelper.castToUInt32(offset, 10), coverageOffset), reader);
        // Coverage index i is used as the set index, so unequal counts throw FontException5
        // instead of leaving sets unreachable or missing.
        if (coverage.getEntryCount() != setOffsets.size())
        {
            throw new FontException5(StringFormatter.format(StringFormatter.concat(new String[] { "Incorrect format of {0} data.", "Number of alternate sets = {1} differs from size of Coverage table = {2}", " but must be the same." }), new Object[] { typeName(), CastHelper.box(setOffsets.size()), CastHelper.box(coverage.getEntryCount()) }));
        }

        for (int i1 = 0; i1 < setOffsets.size(); i1++)
        {
            // Set offsets are relative to the subtable start; for example, a subtable at 1000 with
            // set offset 24 seeks to 1024.
            long alternateSetBase = CastHelper.castToInt64(offset, 10) + CastHelper.castToInt64(setOffsets.getItem(i1), 8);
            reader.seek(CastHelper.castToUInt32(alternateSetBase, 10));
            ObjectList alternates = readAlternateSet(reader);
            alternateSets.addItem(alternates);
        }

    }

}

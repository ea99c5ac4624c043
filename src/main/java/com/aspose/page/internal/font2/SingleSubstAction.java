/*
 * Replaces a covered glyph with the substitute stored at its coverage index in a Format 2
 * single-substitution subtable, then advances the cursor past it.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class SingleSubstAction implements Matcher
{
    private SingleSubstFormat2 singleTable;
    private LookupTable matchContext;

    SingleSubstAction(SingleSubstFormat2 table, LookupTable context)
    {
        singleTable = table;
        matchContext = context;
    }

    @Override
    public boolean matches(GlyphBuffer whl, int[] glyph)
    {
        int coverageIndex = singleTable.getCoverage().getCoverageIndex(whl.getEntry(glyph[0]).getGlyph());
        if (coverageIndex == -1)
            return false;

        return substitute(whl, glyph, coverageIndex);
    }

    private boolean substitute(GlyphBuffer whl, int[] glyph, int index)
    {
        // The coverage index must fall within the substitute array; for example, index 5 with 5
        // substitutes throws FontDataException2.
        if (index > singleTable.getSubstituteCount() - 1)
            throw new FontDataException2(StringFormatter.format("Incorrect coverage index for lookup {0}", new Object[] { singleTable.typeName() }));

        // The entry is replaced with one that holds only the substitute glyph ID.
        whl.getEntries().setItem(glyph[0], new GlyphEntry(new GlyphId(CastHelper.castToInt32(singleTable.getSubstitutes()[index], 8))));
        glyph[0]++;
        return true;
    }
}

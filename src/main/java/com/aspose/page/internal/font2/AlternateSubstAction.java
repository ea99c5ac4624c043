/*
 * Applies an alternate-substitution subtable at one cursor position: a covered glyph is replaced
 * by the first entry of its alternate set, and the cursor moves past it.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class AlternateSubstAction implements Matcher
{
    private AlternateSubstSubtable alternateTable;

    AlternateSubstAction(AlternateSubstSubtable alternateTable)
    {
        this.alternateTable = alternateTable;
    }

    @Override
    public boolean matches(GlyphBuffer whl, int[] glyph)
    {
        // The coverage index selects the alternate set; -1 means the glyph at glyph[0] is not
        // covered, so the buffer is left untouched.
        int replaceIndex = alternateTable.getCoverage().getCoverageIndex(whl.getEntry(glyph[0]).getGlyph());
        if (replaceIndex == -1)
            return false;

        if (alternateTable.getAlternateSets().getItem(replaceIndex).size() < 1)
            return false;

        // Alternate 0 is always chosen; for example, a set {57, 60} turns the glyph into 57.
        GlyphId newGlyphId = new GlyphId(CastHelper.castToInt32(alternateTable.getAlternateSets().getItem(replaceIndex).getItem(0), 8));
        whl.getEntries().setItem(glyph[0], new GlyphEntry(newGlyphId));

        // glyph is an in-out cursor, so the caller sees the advance.
        glyph[0]++;
        return true;
    }
}

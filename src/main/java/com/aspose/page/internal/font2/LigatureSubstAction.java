/*
 * Performs ligature substitution at the cursor. A covered first glyph selects a ligature set, and
 * findLigature returns the first ligature whose other components follow in the buffer. The first
 * glyph is then replaced by the ligature glyph and the other components are removed. Whether
 * ignorable glyphs were skipped during matching decides whether the components are removed in one
 * block or one by one.
 */
package com.aspose.page.internal.font2;

class LigatureSubstAction implements Matcher
{
    private LigatureSubstSubtable ligatureTable;
    private LookupTable matchContext;

    LigatureSubstAction(LigatureSubstSubtable table, LookupTable context)
    {
        ligatureTable = table;
        matchContext = context;
    }

    @Override
    public boolean matches(GlyphBuffer whl, int[] glyph)
    {
        int ligIndex = ligatureTable.getCoverage().getCoverageIndex(whl.getEntry(glyph[0]).getGlyph());
        if (ligIndex == -1)
            return false;

        LocaTable ligature;
        int skippedGlyphs = 0;
        boolean isSkippedGlyphs[] = { false };
        // findLigature reports through the one-element array whether ignored glyphs lay between
        // components.
        ligature = findLigature(whl, glyph[0], ligIndex, isSkippedGlyphs);
        boolean unSkippedGlyphs = isSkippedGlyphs[0];
        if (ligature != null)
        {
            if (!unSkippedGlyphs)
            {
                // With no skipped glyphs the components are contiguous, so count - 1 entries are
                // removed at once; for example, a 3-component ligature at 5 keeps slot 5 and drops
                // 6 and 7.
                whl.getEntries().setItem(glyph[0], new GlyphEntry(ligature.getOffsets()));
                whl.getEntries().removeItems(glyph[0] + 1, ligature.getCount() - 1);

                // The cursor moves to just after the ligature glyph.
                glyph[0]++;
                return true;
            }
            else
            {
                // Put LIG in the first matched glyph.
                whl.getEntries().setItem(glyph[0], new GlyphEntry(ligature.getOffsets()));

                // Second glyph index.
                int nextGlyph = (glyph[0] + 1);
                // Handle the remaining components one by one.
                for (int i = 1; i < ligature.getCount(); i++)
                {
                    //skip ignored glyphs
                    while (BitExtractor.isIgnored(whl.getEntry(nextGlyph).getGlyph(), whl.getFont().getContext().getGdefTable(), matchContext, matchContext.getFlags()))
                    {
                        // Ignored glyphs are passed over and kept, so they end up after the
                        // ligature.
                        nextGlyph++;
                    }

                    // nextGlyph is not advanced after a removal, because the following entries
                    // shift down into its slot.
                    whl.getEntries().removeItems(nextGlyph, 1);
                }
                glyph[0]++;
                return true;
            }
        }
        return false;
    }

    private LocaTable findLigature(GlyphBuffer whl, int stGlyph, int ligIndex, boolean[] isSkippedGlyphs)
    {
        isSkippedGlyphs[0] = false;
        PairRecordSubtable ligatureSet = ligatureTable.getLigature(ligIndex);
        boolean first = true;
        for (LocaTable ligatureTable : ligatureSet.getRecords())
        {
            // Components after the first are matched from stGlyph + 1, using the lookup's flags to
            // pass over ignored glyphs; the first ligature in the set that matches is returned.
            if (ContextMatcher.matchBacktrack(whl, stGlyph + 1, ligatureTable.getValues(), first == true, true, matchContext, matchContext.getFlags(), isSkippedGlyphs))
            {
                return ligatureTable;
            }

        }
        return null;
    }
}

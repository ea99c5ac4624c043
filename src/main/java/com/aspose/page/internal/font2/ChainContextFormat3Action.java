/*
 * Matches chained context rules that are given as coverage sequences instead of classes: each
 * position passes when its glyph is in the corresponding coverage table. matches runs three
 * sequence checks around the cursor and, if all of them pass, applies the rule's lookup records
 * through ContextMatcher. CoverageSequence adapts a coverage list to the SequenceMatcher
 * interface.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

class ChainContextFormat3Action extends ContextMatcher
{
    /**
     * Parsed chained-context Format 3 subtable that supplies the three coverage lists and the
     * lookup records.
     */
    private ChainContextPosFormat3 chainRule;

    ChainContextFormat3Action(ChainContextPosFormat3 chainRule, LookupTable subtableReader, int lookupType, GlyphLookup nestedLookups)
    {
        super(subtableReader, lookupType, nestedLookups);
        this.chainRule = chainRule;
    }

    @Override
    public boolean matches(GlyphBuffer whl, int[] pos)
    {
        // An empty getBacktrackCoverages list makes the rule fail. Its size also sets where the
        // third check starts and the span passed to applyNestedLookups.
        if (chainRule.getBacktrackCoverages().size() == 0)
            return false;

        if (!ContextMatcher.matchesMatcher(whl, pos[0], new CoverageSequence(chainRule.getBacktrackCoverages()), true))
            return false;

        if (!ContextMatcher.matchesMatcher(whl, pos[0] - 1, new CoverageSequence(chainRule.getInputCoverages()), false))
            return false;

        if (!ContextMatcher.matchesMatcher(whl, pos[0] + chainRule.getBacktrackCoverages().size(), new CoverageSequence(chainRule.getLookaheadCoverages()), true))
            return false;

        return applyNestedLookups(whl, pos, chainRule.getBacktrackCoverages().size(), chainRule.getLookupRecords());
    }

    /**
     * Adapts a coverage list to SequenceMatcher: element index picks the coverage table that must
     * contain the glyph.
     */
    private static class CoverageSequence implements ContextMatcher.SequenceMatcher
    {
        private ObjectList<CoverageTable> coverages;

        public CoverageSequence(ObjectList<CoverageTable> coverages)
        {
            this.coverages = coverages;
        }

        @Override
        public int count()
        {
            // The sequence length is the number of coverage tables in the list.
            return coverages.size();
        }

        @Override
        public boolean matches(int index, Glyph2 glyphId)
        {
            return coverages.getItem(index).containsGlyph(glyphId);
        }
    }
}

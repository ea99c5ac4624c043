/*
 * Matches chained class-based context rules. The glyph at the cursor must be covered, and its
 * input class picks a rule set. findRule then returns the first rule in that set whose three class
 * sequences match around the cursor. The nested lookups of that rule are applied through the base
 * ContextMatcher, with the cursor array passed in-out.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class ChainClassContextAction extends ContextMatcher
{
    /**
     * Parsed chained-context Format 2 subtable that supplies the coverage, the input, backtrack
     * and lookahead class definitions, and the rule sets.
     */
    private ChainContextPosFormat2 ruleSets;

    ChainClassContextAction(ChainContextPosFormat2 ruleSets,
                            LookupTable subtableReader, int lookupType, GlyphLookup nestedLookups)
    {
        super(subtableReader, lookupType, nestedLookups);
        this.ruleSets = ruleSets;
    }

    @Override
    public boolean matches(GlyphBuffer whl, int[] i)
    {
        // Uncovered glyphs fail at once, without consulting any class definition.
        if (ruleSets.getCoverage().getCoverageIndex(whl.getEntry(i[0]).getGlyph()) == -1)
        {
            return false;
        }
        // Current glyph is in coverage table, find appropriate rule.
        int currenClassId = ruleSets.getInputClassDef().getClass(whl.getEntry(i[0]).getGlyph());
        // null means either the class has no rule set or no rule in it matches.
        ContextualRule currentRule = findRule(whl, i[0], currenClassId);
        if (currentRule == null)
        {
            return false;
        }

        if (0 != 0)
        {
            return false;
        }
        // The matched rule's rest count and lookup records drive the nested lookups, starting from
        // the cursor in i.
        return applyNestedLookups(whl, i, currentRule.getRestCount(), currentRule.getRecords());
    }

    protected ContextualRule findRule(GlyphBuffer whl, int i, int currenClassId)
    {
        // A class with no rule set yields null and ends the search.
        SubtableList ruleSet = ruleSets.getRuleSet(currenClassId);
        if (ruleSet == null)
            return null;

        for (ContextualRule rule : ruleSet.toArray())
        {
            // Rules are tried in stored order, and the first whose three checks all hold wins.
            // getRestGlyphs is matched forward from i + 1 with the input classes. getGlyphs is
            // matched from i - 1 with the backtrack classes. getBacktrackGlyphs is matched from i
            // + restCount with the lookahead classes.
            if (ContextMatcher.matchesClassSequence(whl, i + 1, rule.getRestGlyphs(), ruleSets.getInputClassDef(), true) && ContextMatcher.matchesClassSequence(whl, i - 1, rule.getGlyphs(), ruleSets.getBacktrackClassDef(), false) && ContextMatcher.matchesClassSequence(whl, i + rule.getRestCount(), rule.getBacktrackGlyphs(), ruleSets.getLookaheadClassDef(), true))
                return rule;
        }

        return null;
    }

    private boolean applyRule(GlyphBuffer whl, int[] i, ContextualRule rule)
    {
        int numMatched = 0;
        int curLookupIndex = rule.getRecordCount() > 0 ? 0 : rule.getRecordCount();
        while (numMatched < rule.getRestCount())
        {
            if (i[0] >= whl.size())
                break;

            while (BitExtractor.isIgnored(whl.getEntry(i[0]).getGlyph(), whl.getFont().getContext().getGdefTable(), subtableReader, subtableReader.getFlags()))
            {
                i[0]++;
                if (i[0] == whl.size())
                    return true;
            }
            int startPos = i[0];

            boolean skip = false;
            if (curLookupIndex < rule.getRecordCount() && numMatched == CastHelper.castToUInt16(rule.getRecord(curLookupIndex).getSequenceIndex(), 8))
            {
                skip = nestedLookups.getGlyph(lookupType, CastHelper.castToInt32(rule.getRecord(curLookupIndex).getLookupListIndex(), 8))
                        .matches(whl, i, i[0] + rule.getRestCount());
                curLookupIndex++;
            }
            if (skip)
            {
                numMatched += i[0] - startPos;
                continue;
            }
            else
            {
                i[0]++;
                numMatched++;
            }
        }
        return true;
    }

}

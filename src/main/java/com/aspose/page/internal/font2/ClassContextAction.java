/*
 * Applies class-based contextual substitution rules. A covered glyph's class selects a rule set,
 * and findRule picks the first rule whose class sequence matches the glyphs after the cursor. Each
 * lookup record of that rule then runs a nested lookup from lookupActions at the cursor plus the
 * record's sequence index. Afterwards the cursor is placed on the last glyph of the matched input.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Iterator;

class ClassContextAction implements Matcher
{
    private ContextSubstFormat2 classSubtable;
    private LookupTable matchContext;
    private GlyphLookup lookupActions;
    /**
     * Holds the constructor's flags argument; it becomes the first key passed to
     * lookupActions.getGlyph.
     */
    private int lookupIndex;

    ClassContextAction(ContextSubstFormat2 classSubtable, LookupTable matchContext, int flags, GlyphLookup lookupActions)
    {
        this.classSubtable = classSubtable;
        this.matchContext = matchContext;
        this.lookupActions = lookupActions;
        lookupIndex = flags;
    }

    @Override
    public boolean matches(GlyphBuffer whl, int[] glyph)
    {
        if (!classSubtable.getCoverage().containsGlyph(whl.getEntry(glyph[0]).getGlyph()))
        {
            return false;
        }

        // The class of the current glyph selects the rule set.
        int classIndex = classSubtable.getClassDef().getClass(whl.getEntry(glyph[0]).getGlyph());

        // A LangSysTable serves as the rule: its feature count is the input length, and its
        // feature indices are the classes expected for the glyphs after the first.
        LangSysTable rule = findRule(whl, glyph[0], classIndex);

        if (rule == null)
            return false;

        boolean backward = false;

        for (int i = 0; i < rule.getRecordCount(); i++)
        {
            int sequenceIndex;
            if (backward)
            {
                sequenceIndex = glyph[0] - CastHelper.castToInt32(rule.getRecord(i).getSequenceIndex(), 8);
                if (sequenceIndex < 0)
                {
                    throw new FontDataException2(StringFormatter.format("Incorrect sequence index in Lookup record #{0} in lookup {1}",
                            new Object[] { CastHelper.box(i), classSubtable.typeName() }));
                }

            }
            else
            {
                // Sequence indices count from the first input glyph; for example, cursor 4 with
                // index 2 targets glyph 6. A target past whl.size() throws FontDataException2.
                sequenceIndex = glyph[0] + CastHelper.castToInt32(rule.getRecord(i).getSequenceIndex(), 8);
                if (sequenceIndex > whl.size())
                {
                    throw new FontDataException2(StringFormatter.format("Incorrect sequence index in Lookup record #{0} in lookup {1}",
                            new Object[] { CastHelper.box(i), classSubtable.typeName() }));
                }

            }

            // A fresh one-element array carries the start position, so cursor movement inside the
            // nested matcher does not change glyph[0].
            int[] parameters = new int[] { sequenceIndex };
            lookupActions.getGlyph(lookupIndex, CastHelper.castToInt32(rule.getRecord(i).getLookupListIndex(), 8))
                    .matches(whl, parameters, glyph[0] + rule.getFeatureCount());
            int posAfterIt = parameters[0];
        }
        if (!backward)
        {
            // The cursor moves to the last input glyph; for example, cursor 4 with a 3-glyph rule
            // gives 6.
            glyph[0] = glyph[0] + rule.getFeatureCount() - 1;
        }
        return true;
    }

    private LangSysTable findRule(GlyphBuffer whl, int glyph, int classIndex)
    {
        // A class with no rule set yields null, so no rule applies.
        RuleTableList ruleSet = classSubtable.getRuleSet(classIndex);

        if (ruleSet == null)
            return null;

        boolean backtrack = false;
        Iterator iterator = ruleSet.getRules().getIterator();
        while (iterator.hasNext())
        {
            LangSysTable rule = (LangSysTable) iterator.next();
            // Rules are tried in stored order, and the first whose classes match from glyph + 1
            // wins; later rules are not checked.
            if (ContextMatcher.matchesClassSequence(whl, glyph + 1, rule.getFeatureIndices(), classSubtable.getClassDef(), !backtrack))
                return rule;
        }
        return null;
    }
}

/*
 * Builds the matchers for a class-based contextual lookup, one ClassContextAction per subtable.
 * Each action shares the lookup record, the inherited lookup index and the GlyphLookup used for
 * nested lookups.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class ClassContextLookup extends LookupApplierBase
{
    /**
     * Resolves the nested lookups named by rule records; passed unchanged to every action.
     */
    private GlyphLookup lookupActions;

    ClassContextLookup(LookupReader lookupRecord, int lookupIndex, GlyphLookup lookupActions)
    {
        super(lookupRecord, lookupIndex);
        this.lookupActions = lookupActions;

    }

    @Override
    protected void buildRules()
    {
        rules = new Matcher[lookupRecord.getSubtables().size()];
        for (int i = 0; i < lookupRecord.getSubtables().size(); i++)
        {
            // A subtable format other than 2 stops building with FontException5.
            if (((LookupSubtable) lookupRecord.getSubtables().getItem(i)).getFormat() != 2)
            {
                throw new FontException5(StringFormatter.format("Unsupported format {1} for lookup type: {0}", new Object[] { CastHelper.box(lookupRecord.getLookupType()), CastHelper.box(((LookupSubtable) lookupRecord.getSubtables().getItem(i)).getFormat()) }));
            }

            // Format is checked first, so a non-format-2 subtable reports FontException5. A
            // format-2 subtable of the wrong class reports FontDataException2.
            ContextSubstFormat2 contextSubst = CastHelper.tryCast(lookupRecord.getSubtables().getItem(i), ContextSubstFormat2.class);
            if (contextSubst == null)
            {
                throw new FontDataException2(StringFormatter.format("Incorrect table passed for lookup {0}", new Object[] { CastHelper.box(lookupRecord.getLookupType()) }));
            }

            // The inherited lookupIndex becomes the action's flags argument.
            rules[i] = new ClassContextAction(contextSubst, lookupRecord, lookupIndex, lookupActions);
        }
    }
}

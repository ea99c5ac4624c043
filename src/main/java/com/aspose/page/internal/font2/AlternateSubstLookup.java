/*
 * Builds the matchers for an alternate-substitution lookup, one AlternateSubstAction per subtable,
 * so rules[i] corresponds to subtable i.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class AlternateSubstLookup extends LookupApplierBase
{
    AlternateSubstLookup(LookupReader reader, int lookupType1)
    {
        super(reader, lookupType1);
    }

    @Override
    protected void buildRules()
    {
        // rules is allocated before the loop, so a subtable that is not an AlternateSubstSubtable
        // aborts the build with FontDataException2 naming the lookup type, and the slots after it
        // stay null.
        rules = new Matcher[lookupRecord.getSubtables().size()];
        for (int i = 0; i < lookupRecord.getSubtables().size(); i++)
        {
            AlternateSubstSubtable alternateSubst = CastHelper.tryCast(lookupRecord.getSubtables().getItem(i), AlternateSubstSubtable.class);
            if (alternateSubst == null)
            {
                throw new FontDataException2(StringFormatter.format("Incorrect table passed for lookup {0}", new Object[] { CastHelper.box(lookupRecord.getLookupType()) }));
            }

            rules[i] = new AlternateSubstAction(alternateSubst);
        }
    }
}

/*
 * Builds the applicators for a mark positioning lookup. Each subtable must be a MarkToBasePos and
 * is wrapped in a MarkToBaseApplier at the same index, so applicators line up with
 * lookup.getSubtables(). Any other subtable class throws FontDataException2 naming the lookup
 * type.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;

class MarkLookup extends AbstractLookup {
    MarkLookup(LookupTable lookup, int lookupIndex) {
        super(lookup, lookupIndex);
    }

    @Override
    protected void initApplicators() {
        applicators = new Matcher[lookup.getSubtables().size()];
        for (int i = 0; i < lookup.getSubtables().size(); i++) {
            MarkToBasePos markToBasePos = Convert.cast(lookup.getSubtables().getItem(i), MarkToBasePos.class);
            if (markToBasePos == null) {
                throw new FontDataException2(StringFormatter.format("Incorrect table passed for lookup {0}",
                        new Object[] { Convert.box(lookup.getLookupType()) }));
            }
            applicators[i] = new MarkToBaseApplier(markToBasePos, lookup);
        }
    }
}

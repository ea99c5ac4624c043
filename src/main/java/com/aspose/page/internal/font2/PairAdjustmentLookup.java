/*
 * Turns a pair adjustment lookup's subtables into PairAdjustmentApplier instances, one per
 * subtable at the same index. Each applier shares the lookup, so its flags decide which glyphs are
 * skipped between the pair.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;

class PairAdjustmentLookup extends AbstractLookup {
    PairAdjustmentLookup(LookupTable lookup, int lookupIndex) {
        super(lookup, lookupIndex);
    }

    @Override
    protected void initApplicators() {
        // Slot i wraps subtable i. Only PairPosFormat2 is accepted. Other pair formats arrive from
        // the reader as generic subtables and fail the format check with FontException5.
        applicators = new Matcher[lookup.getSubtables().size()];
        for (int i = 0; i < lookup.getSubtables().size(); i++) {
            if ((((LookupSubtable) lookup.getSubtables().getItem(i)).getFormat()) != 2) {
                throw new FontException5(StringFormatter.format("Unsupported format {1} for lookup type: {0}",
                        new Object[] { Convert.box(lookup.getLookupType()),
                                Convert.box(((LookupSubtable) lookup.getSubtables().getItem(i)).getFormat()) }));
            }

            // A subtable that reports format 2 but is not a PairPosFormat2 passes the format check
            // above, then fails this cast and throws FontDataException2.
            PairPosFormat2 f = Convert.cast(lookup.getSubtables().getItem(i), PairPosFormat2.class);
            if (f == null) {
                throw new FontDataException2(StringFormatter.format("Incorrect table passed for lookup {0}",
                        new Object[] { Convert.box(lookup.getLookupType()) }));
            }
            applicators[i] = new PairAdjustmentApplier(f, lookup);
        }
    }
}

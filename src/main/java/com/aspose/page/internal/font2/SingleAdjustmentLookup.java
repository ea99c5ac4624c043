package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;

class SingleAdjustmentLookup extends AbstractLookup {
    SingleAdjustmentLookup(LookupTable lookup, int lookupIndex) {
        super(lookup, lookupIndex);
    }

    @Override
    protected void initApplicators() {
        // There is one applicator per subtable, at the same index. A subtable that is not
        // SingleAdjustmentFormat1 throws FontDataException2. This includes the generic subtables
        // the reader creates for other formats.
        applicators = new Matcher[lookup.getSubtables().size()];
        for (int i = 0; i < lookup.getSubtables().size(); i++) {
            if ((((LookupSubtable) lookup.getSubtables().getItem(i)).getOffset()) != 1) {
                throw new FontException5(StringFormatter.format("Unsupported format {1} for lookup type: {0}",
                        new Object[] { Convert.box(lookup.getLookupType()),
                                Convert.box(((LookupSubtable) lookup.getSubtables().getItem(i)).getOffset()) }));
            }

            SingleAdjustmentFormat1 f = Convert.cast(lookup.getSubtables().getItem(i), SingleAdjustmentFormat1.class);
            if (f == null) {
                throw new FontDataException2(StringFormatter.format("Incorrect table passed for lookup {0}",
                        new Object[] { Convert.box(lookup.getLookupType()) }));
            }
            applicators[i] = new SingleAdjustmentApplier(f, lookup);
        }
    }
}

package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;

class SingleAdjustmentLookup extends AbstractLookup {
    SingleAdjustmentLookup(LookupTable lookup, int lookupIndex) {
        super(lookup, lookupIndex);
    }

    @Override
    protected void initApplicators() {
        // There is one applicator per subtable, at the same index. A subtable of another format,
        // such as the generic subtables the reader creates for other formats, throws
        // FontException5.
        applicators = new Matcher[lookup.getSubtables().size()];
        for (int i = 0; i < lookup.getSubtables().size(); i++) {
            if ((((LookupSubtable) lookup.getSubtables().getItem(i)).getFormat()) != 1) {
                throw new FontException5(StringFormatter.format("Unsupported format {1} for lookup type: {0}",
                        new Object[] { Convert.box(lookup.getLookupType()),
                                Convert.box(((LookupSubtable) lookup.getSubtables().getItem(i)).getFormat()) }));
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

package com.aspose.page.internal.font2;

/**
 * A lookup applied through one applicator per subtable, built on first use by initApplicators.
 */
abstract class AbstractLookup extends LookupApplierBase {
    protected final LookupTable lookup;
    protected Matcher[] applicators;

    AbstractLookup(LookupTable lookup, int lookupIndex) {
        super(lookup, lookupIndex);
        this.lookup = lookup;
    }

    protected abstract void initApplicators();

    @Override
    protected final void buildRules() {
        initApplicators();
        rules = applicators;
    }
}

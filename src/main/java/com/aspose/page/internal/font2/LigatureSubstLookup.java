/*
 * Turns each subtable of a ligature lookup into a LigatureSubstAction, with rules[i] built from
 * subtable i. No format check is made here. Any subtable that is not a LigatureSubstSubtable
 * throws FontDataException2 naming the lookup type.
 */
package com.aspose.page.internal.font2;

class LigatureSubstLookup extends LookupApplierBase {
    LigatureSubstLookup(LookupReader lookup, int type) {
        super(lookup, type);
    }

    @Override
    protected void buildRules() {
        this.rules = new Matcher[this.lookupRecord.getSubtables().size()];
        for (int i = 0; i < this.lookupRecord.getSubtables().size(); ++i) {
            LigatureSubstSubtable subTable = com.aspose.page.internal.conversion.CastHelper.cast(this.lookupRecord.getSubtables().get(i), LigatureSubstSubtable.class);
            if (subTable == null) {
                throw new FontDataException2(com.aspose.page.internal.runtime.StringFormatter.format("Incorrect table passed for lookup {0}", new Object[]{com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(this.lookupRecord.getLookupType()))}));
            }

            this.rules[i] = new LigatureSubstAction(subTable, this.lookupRecord);
        }

    }
}

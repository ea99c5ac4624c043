/*
 * Builds one SingleSubstAction per subtable of a single substitution lookup, with rules[i] built
 * from subtable i. Only format 2 subtables are accepted. Any other format throws
 * UnsupportedFormatException, and a format 2 subtable that is not a SingleSubstFormat2 throws
 * FontDataException2.
 */
package com.aspose.page.internal.font2;

class SingleSubstLookup extends LookupApplierBase {
    SingleSubstLookup(LookupReader lookup, int type) {
        super(lookup, type);
    }

    @Override
    protected void buildRules() {
        this.rules = new Matcher[this.lookupRecord.getSubtables().size()];
        for (int i = 0; i < this.lookupRecord.getSubtables().size(); ++i) {
            // Only format 2 passes. Anything else aborts the whole lookup with
            // UnsupportedFormatException before any cast, so this applier never builds rules from
            // other subtables.
            if (((LookupSubtable) this.lookupRecord.getSubtables().get(i)).getFormat() != 2) {
                // The lookup type fills {0} and the format fills {1}, so a type 1 lookup with a
                // format 1 subtable gives "Unsupported format 1 for lookup type: 1".
                throw new UnsupportedFormatException(com.aspose.page.internal.runtime.StringFormatter.format("Unsupported format {1} for lookup type: {0}", new Object[]{com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(this.lookupRecord.getLookupType())), com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(((LookupSubtable) this.lookupRecord.getSubtables().get(i)).getFormat()))}));
            }

            // Passing the format check does not guarantee the class. A format 2 subtable of
            // another class yields null here and is reported below.
            SingleSubstFormat2 subtable = com.aspose.page.internal.conversion.CastHelper.cast(this.lookupRecord.getSubtables().get(i), SingleSubstFormat2.class);
            if (subtable == null) {
                throw new FontDataException2(com.aspose.page.internal.runtime.StringFormatter.format("Incorrect table passed for lookup {0}", new Object[]{com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(this.lookupRecord.getLookupType()))}));
            }

            this.rules[i] = new SingleSubstAction(subtable, this.lookupRecord);
        }

    }
}

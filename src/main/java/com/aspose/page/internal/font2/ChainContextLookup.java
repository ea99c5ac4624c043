/*
 * Builds the matcher list for a chained contextual lookup, with one matcher per subtable, chosen
 * by the subtable's format. Format 2 subtables become ChainClassContextAction and format 3
 * subtables become ChainContextFormat3Action. Each action gets the lookup record, this lookup's
 * index and the shared nested-lookup collection. Any other format, or a subtable whose class does
 * not fit its format, throws while the rules are built.
 */
package com.aspose.page.internal.font2;

class ChainContextLookup extends LookupApplierBase {
    /**
     * Shared lookup collection, handed unchanged to every action so that the action can resolve
     * its nested lookup records.
     */
    private GlyphLookup nestedLookups;

    ChainContextLookup(LookupReader lookupReader, int lookupIndex, GlyphLookup lookups) {
        super(lookupReader, lookupIndex);
        this.nestedLookups = lookups;
    }

    @Override
    protected void buildRules() {
        // The rules array runs in parallel with the subtables: rules[i] is always built from
        // subtable i, so the two lists keep the same order and length.
        this.rules = new Matcher[this.lookupRecord.getSubtables().size()];
        for (int i = 0; i < this.lookupRecord.getSubtables().size(); ++i) {
            switch (((LookupSubtable) this.lookupRecord.getSubtables().get(i)).getFormat()) {
                case 2:
                    // A null from the cast means subtable i reports format 2 but is not a
                    // ChainContextSubstFormat2, and it is reported as FontDataException2 naming
                    // the lookup type.
                    ChainContextSubstFormat2 format2ContextSubtable = com.aspose.page.internal.conversion.CastHelper.cast(this.lookupRecord.getSubtables().get(i), ChainContextSubstFormat2.class);
                    if (format2ContextSubtable == null) {
                        throw new FontDataException2(com.aspose.page.internal.runtime.StringFormatter.format("Incorrect table passed for lookup {0}", new Object[]{com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(this.lookupRecord.getLookupType()))}));
                    }

                    this.rules[i] = new ChainClassContextAction(format2ContextSubtable, this.lookupRecord, this.lookupIndex, this.nestedLookups);
                    break;
                case 3:
                    ChainContextSubstFormat3 format3ContextSubtable = com.aspose.page.internal.conversion.CastHelper.cast(this.lookupRecord.getSubtables().get(i), ChainContextSubstFormat3.class);
                    if (format3ContextSubtable == null) {
                        throw new FontDataException2(com.aspose.page.internal.runtime.StringFormatter.format("Incorrect table passed for lookup {0}", new Object[]{com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(this.lookupRecord.getLookupType()))}));
                    }

                    this.rules[i] = new ChainContextFormat3Action(format3ContextSubtable, this.lookupRecord, this.lookupIndex, this.nestedLookups);
                    break;
                default:
                    // The lookup type fills {0} and the subtable format fills {1}, so a type 6
                    // lookup with a format 1 subtable gives "Unsupported format 1 for lookup type:
                    // 6".
                    throw new UnsupportedFormatException(com.aspose.page.internal.runtime.StringFormatter.format("Unsupported format {1} for lookup type: {0}", new Object[]{com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(this.lookupRecord.getLookupType())), com.aspose.page.internal.conversion.CastHelper.toString(Integer.valueOf(((LookupSubtable) this.lookupRecord.getSubtables().get(i)).getFormat()))}));
            }
        }

    }
}

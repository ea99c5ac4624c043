/*
 * Builds one matcher per subtable of a chained contextual lookup, in subtable order, and hands
 * each matcher the shared nested lookups so a match can run them. Class-based subtables get a
 * ChainClassContextAction and coverage-based ones a ChainContextFormat3Action. Any other subtable
 * type stops the build with an exception.
 */
package com.aspose.page.internal.font2;

/**
 * Applies a chained contextual positioning lookup (GPOS type 8): format 2 subtables match glyph
 * classes, format 3 subtables coverage sequences; matches run the nested lookups.
 */
class ContextualSubst extends LookupApplierBase {
    /**
     * Shared with the base class's lookups, not copied; every rule built here receives this same
     * object.
     */
    private final GlyphLookup nestedLookups;

    ContextualSubst(LookupSubtableReader lookup, int lookupIndex, GlyphLookup lookups) {
        super(lookup, lookupIndex);
        this.nestedLookups = lookups;
    }

    @Override
    protected void buildRules() {
        // Rule i always belongs to subtable i, because the array is sized to the subtable count
        // and filled by index.
        rules = new Matcher[lookupRecord.getSubtables().size()];
        for (int i = 0; i < rules.length; i++) {
            Object subtable = lookupRecord.getSubtables().get(i);
            if (subtable instanceof ChainContextPosFormat2) {
                rules[i] = new ChainClassContextAction((ChainContextPosFormat2) subtable, lookupRecord, lookupIndex, nestedLookups);
            } else if (subtable instanceof ChainContextPosFormat3) {
                rules[i] = new ChainContextFormat3Action((ChainContextPosFormat3) subtable, lookupRecord, lookupIndex, nestedLookups);
            } else {
                // Slots before the failing subtable are already filled when this throws; the
                // message carries the lookup type and the subtable's offset.
                throw new UnsupportedFormatException(com.aspose.page.internal.runtime.StringFormatter.format(
                        "Unsupported format {1} for lookup type: {0}", new Object[] { Integer.valueOf(lookupRecord.getLookupType()),
                                Integer.valueOf((int) ((LookupSubtable) subtable).getOffset()) }));
            }
        }
    }
}

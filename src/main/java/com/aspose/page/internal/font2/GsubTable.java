/*
 * Represents the glyph substitution table tagged "GSUB" and its lookup list. readSubtable places
 * the list at the table offset plus the lookup-list offset and uses LookupReader for the lookups.
 * getLookups calls load() before it returns the list, while getLookupList returns the field
 * without loading.
 */
package com.aspose.page.internal.font2;

class GsubTable extends PositioningSubtableBase {
    static final String TAG = "GSUB";
    static final String LOWER_TAG = "gsub";
    private LookupList<LookupReader> lookupList;

    GsubTable(OpenTypeFont owner, TrueTypeFont2 font) {
        super(owner, font);
    }

    GsubTable(TableRecord source, long offset, long length, long originalCheckSum) {
        super(source, offset, length, originalCheckSum);
    }

    public static String getTag() {
        return "GSUB";
    }

    public LookupList<LookupReader> getLookupList() {
        return this.lookupList;
    }

    public LookupList<LookupReader> getLookups() {
        load();
        return this.lookupList;
    }

    @Override
    void readSubtable(int lookupListOffset, DataReader reader) {
        // The list's absolute offset is the table offset plus lookupListOffset, so a table at 1000
        // with an offset of 10 puts the list at 1010. LookupReader is the reader type used for
        // each lookup.
        this.lookupList = FontObject.readWith(new LookupList(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.getOffset()), 10) + com.aspose.page.internal.conversion.CastHelper.castToInt64(Integer.valueOf(lookupListOffset), 8)), 10)), reader, new LookupReader());
    }
}

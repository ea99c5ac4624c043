/*
 * Parses a contextual substitution subtable of format 2. It reads a coverage offset and a
 * class-definition offset, then the rule-set list, and then builds the coverage and
 * class-definition tables from this subtable's offset plus the two offsets read. The getters
 * return whatever the last read call stored.
 */
package com.aspose.page.internal.font2;

class ContextSubstFormat2 extends LookupSubtable {
    private CoverageTable coverage;
    private ClassDefTable classDef;
    /**
     * Holds one rule list per entry, read by RuleTableList.readList with this subtable's offset as
     * the base.
     */
    private com.aspose.page.internal.collections.ObjectList<RuleTableList<LangSysTable>> ruleSets;

    ContextSubstFormat2(long subtableOffet, int lookupOffset) {
        super(subtableOffet, lookupOffset);
    }

    public CoverageTable getCoverage() {
        return this.coverage;
    }

    public ClassDefTable getClassDef() {
        return this.classDef;
    }

    public int getRuleSetCount() {
        return this.ruleSets.size();
    }

    public RuleTableList<LangSysTable> getRuleSet(int i) {
        return this.ruleSets.get(i);
    }

    public com.aspose.page.internal.collections.ObjectList<RuleTableList<LangSysTable>> getRuleSets() {
        return this.ruleSets;
    }

    @Override
    String typeName() {
        return "Context substitution Format2";
    }

    @Override
    void read(DataReader reader) {
        // Data starts right after the 2-byte format field.
        if (reader.getPosition() != com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10)) {
            reader.seek(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10) + 2L), 10));
        }

        // The two 16-bit offsets come first. The rule-set list is read straight after them, before
        // the reader goes elsewhere to build the coverage and class tables, so this order has to
        // stay.
        int coverageOffset = com.aspose.page.internal.conversion.CastHelper.castToInt32(reader.readUInt16(), 8);
        int classDefOffset = com.aspose.page.internal.conversion.CastHelper.castToInt32(reader.readUInt16(), 8);
        this.ruleSets = RuleTableList.readList(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), reader, new LangSysTable(), true);
        // Each table is built from the subtable offset as its base plus its own relative offset
        // read above.
        this.coverage = FontObject.read(new CoverageTable(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), coverageOffset), reader);
        this.classDef = FontObject.read(new ClassDefTable(com.aspose.page.internal.conversion.CastHelper.castToInt64(Long.valueOf(this.offset), 10), classDefOffset), reader);
    }
}

/*
 * Holds a class-based chained context positioning subtable: a coverage table, up to three ClassDef
 * tables and one rule set entry per header offset. read must run before the getters return data.
 * It first seeks just past the format word and reads every header offset, and only then parses the
 * referenced tables, each located relative to the subtable's own offset.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.Convert;

class ChainContextPosFormat2 extends LookupSubtable {

    protected CoverageTable coverage;

    /**
     * This field and lookaheadClassDef stay null when their header offset is 0, so callers must
     * handle a missing backtrack or lookahead context.
     */
    protected ClassDefTable backtrackClassDef = null;

    protected ClassDefTable inputClassDef;

    protected ClassDefTable lookaheadClassDef = null;

    /**
     * Entry i matches the i-th header offset. A zero offset stores null, so getRuleSet can return
     * null while later indices stay aligned.
     */
    protected ObjectList<SubtableList> ruleSets = new ObjectList<SubtableList>();

    ChainContextPosFormat2(long offset, int type) {
        super(offset, type);
    }

    public CoverageTable getCoverage() {
        return coverage;
    }

    public ClassDefTable getBacktrackClassDef() {
        return backtrackClassDef;
    }

    public ClassDefTable getInputClassDef() {
        return inputClassDef;
    }

    public ClassDefTable getLookaheadClassDef() {
        return lookaheadClassDef;
    }

    public int getRuleSetCount() {
        return ruleSets.size();
    }

    public SubtableList getRuleSet(int i) {
        return ruleSets.getItem(i);
    }

    public SubtableList[] getRuleSets() {
        return ruleSets.toArray(new SubtableList[0]);
    }

    @Override
    String typeName() {
        return "Chain context positioning Format 2";
    }

    @Override
    void read(DataReader dr) {
        // When called from LookupSubtableReader the reader already sits past the two-byte format
        // word, so the seek runs only if it is elsewhere. For example, offset 1030 expects
        // position 1032.
        if (dr.getPosition() != Convert.toLong(Convert.toLong(offset, 10) + 2L, 10)) {
            dr.seek(Convert.toUInt32(Convert.toLong(offset, 10) + 2L, 10));
        }
        // Offset to Coverage table
        int coverageOffset = Convert.toUInt16(dr.readUInt16(), 8);
        // Offset to backtrack ClassDef table
        int backtrackClassDefOffset = Convert.toUInt16(dr.readUInt16(), 8);
        // Offset to input ClassDef table
        int inputClassDefOffset = Convert.toUInt16(dr.readUInt16(), 8);
        // Offset to lookahead ClassDef table
        int lookaheadClassDefOffset = Convert.toUInt16(dr.readUInt16(), 8);
        // Offsets to ClassSequenceRule sets
        ObjectList<Integer> sequenceRuleSetOffsets = readOffsetList(dr);

        // Coverage and ClassDef tables get the subtable offset as a base plus their relative
        // offset, while rule sets below get an offset that is already summed.
        coverage = FontObject
                .parse(new CoverageTable(Convert.toUInt32(offset, 10), coverageOffset), dr);

        if (backtrackClassDefOffset != 0) {
            backtrackClassDef = FontObject.parse(
                    new ClassDefTable(Convert.toUInt32(offset, 10), backtrackClassDefOffset), dr);
        }

        inputClassDef = FontObject.parse(
                new ClassDefTable(Convert.toUInt32(offset, 10), inputClassDefOffset), dr);

        if (lookaheadClassDefOffset != 0) {
            lookaheadClassDef = FontObject.parse(
                    new ClassDefTable(Convert.toUInt32(offset, 10), lookaheadClassDefOffset), dr);
        }

        for (int i = 0; i < sequenceRuleSetOffsets.size(); i++) {
            int sequenceRuleSetOffset = sequenceRuleSetOffsets.getItem(i);
            if (Convert.toInt(sequenceRuleSetOffset, 8) == 0) {
                ruleSets.addItem(null);
            } else {
                // Example: a subtable at 1030 with a rule set offset of 40 parses the rule set at
                // 1070.
                ruleSets.addItem(FontObject.parse(
                        new SubtableList(Convert.toUInt32(Convert.toLong(offset, 10) + Convert.toLong(sequenceRuleSetOffset, 8), 10)), dr));
            }
        }
    }
}

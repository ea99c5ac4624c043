/*
 * Tests whether the glyph at currentPosition[0] is a covered mark and finds its base glyph. On a
 * match it shifts the mark's placement by the base anchor minus the mark anchor, then advances the
 * position. currentPosition is a one-element in-out cursor, and it moves only when the method
 * returns true.
 */
package com.aspose.page.internal.font2;

/**
 * Applies a mark-to-base subtable: a mark glyph is moved so that its anchor lies on the matching
 * anchor of the preceding base glyph.
 */
class MarkToBaseApplier implements Matcher {
    private final MarkToBasePos table;
    private final LookupTable lookup;

    MarkToBaseApplier(MarkToBasePos table, LookupTable lookup) {
        this.table = table;
        this.lookup = lookup;
    }

    @Override
    public boolean matches(GlyphBuffer glyphBuffer, int[] currentPosition) {
        int pos = currentPosition[0];
        Glyph2 mark = glyphBuffer.getEntry(pos).getGlyphId();
        int markIndex = table.getMarkCoverage().getCoverageIndex(mark);
        if (markIndex < 0) {
            return false;
        }
        // The base is the closest preceding glyph the base coverage holds; other marks are passed.
        int basePos = pos - 1;
        int baseIndex = -1;
        // The walk stops at a covered base or at a glyph in neither coverage; in the second case
        // baseIndex stays negative. A run of only marks back to position 0 ends with baseIndex -1.
        while (basePos >= 0) {
            baseIndex = table.getBaseCoverage().getCoverageIndex(glyphBuffer.getEntry(basePos).getGlyphId());
            if (baseIndex >= 0 || table.getMarkCoverage().getCoverageIndex(glyphBuffer.getEntry(basePos).getGlyphId()) < 0) {
                break;
            }
            basePos--;
        }
        // Out-of-range coverage indexes, an unmatched class or a missing anchor make the subtable
        // not apply instead of throwing.
        if (baseIndex < 0 || markIndex >= table.getMarkArray().getCount()
                || baseIndex >= table.getBaseArray().getBaseCount()) {
            return false;
        }
        CoverageRecord markRecord = table.getMarkArray().getRecord(markIndex);
        int markClass = markRecord.getIndex();
        BaseRecord baseRecord = table.getBaseArray().getRecord(baseIndex);
        if (markClass >= baseRecord.getClassCount() || baseRecord.getAnchor(markClass) == null || markRecord.getTarget() == null) {
            return false;
        }
        AnchorTable baseAnchor = baseRecord.getAnchor(markClass);
        AnchorTable markAnchor = markRecord.getTarget();
        GlyphEntry.Placement p = glyphBuffer.getEntry(pos).getPlacement();
        // For example, a base anchor (500, 700) and a mark anchor (250, 0) add (250, 700) on top
        // of any offset already set.
        p.setOffsetX(p.getOffsetX() + baseAnchor.getX() - markAnchor.getX());
        p.setOffsetY(p.getOffsetY() + baseAnchor.getY() - markAnchor.getY());
        currentPosition[0]++;
        return true;
    }
}

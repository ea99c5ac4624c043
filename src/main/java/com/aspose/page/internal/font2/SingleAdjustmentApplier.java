/*
 * Applies a single adjustment subtable's one ValueRecord to the covered glyph at the cursor, then
 * moves the cursor on by one. An uncovered glyph leaves the cursor unchanged.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;

class SingleAdjustmentApplier implements Matcher {

    private SingleAdjustmentFormat1 table;
    private LookupTable lookup;

    SingleAdjustmentApplier(SingleAdjustmentFormat1 table, LookupTable lookup) {
        this.table = table;
        this.lookup = lookup;
    }

    @Override
    public boolean matches(GlyphBuffer glyphBuffer, int[] currentPosition) {
        if (table.getCoverage().containsGlyph(glyphBuffer.getEntry(currentPosition[0]).getGlyphId()) == false) {
            return false;
        }
        // With value format 0, SingleAdjustmentFormat1 reads no record and leaves it null, so
        // nothing is applied.
        if (Convert.toInt(table.getValueFormat(), 8) == 0) {
            return false;
        }
        BitExtractor.applyValue(table.getValueRecord(), currentPosition[0], glyphBuffer);
        currentPosition[0]++;
        return true;
    }
}

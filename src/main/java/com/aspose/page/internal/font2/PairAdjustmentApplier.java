/*
 * Applies a class-based pair adjustment. When the glyph at the cursor is covered, it finds the
 * next glyph the lookup does not skip, maps both glyphs to classes and applies that class pair's
 * value records. currentPosition is a one-element in/out cursor, and matches advances it only when
 * it reaches applyPair.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;

class PairAdjustmentApplier implements Matcher {

    private PairPosFormat2 table;
    private LookupTable lookup;

    PairAdjustmentApplier(PairPosFormat2 table, LookupTable lookup) {
        this.table = table;
        this.lookup = lookup;
    }

    @Override
    public boolean matches(GlyphBuffer glyphBuffer, int[] currentPosition) {
        if (table.getCoverage().getCoverageIndex(glyphBuffer.getEntry(currentPosition[0]).getGlyphId()) == -1) {
            return false;
        }
        // Find the next glyph that the lookup does not ignore
        int next_glyph_position = currentPosition[0];
        do {
            next_glyph_position++;
            // Running off the end of the buffer means there is no pair, and the cursor is left
            // unchanged.
            if (next_glyph_position == glyphBuffer.size()) {
                return false;
            }

        }
        while (BitExtractor.isIgnored(glyphBuffer.getEntry(next_glyph_position).getGlyphId(),
                glyphBuffer.getFont().getContext().getGdefTable(), lookup, lookup.getFlags()));

        int firstClass = table.getClassDef1().getClass(glyphBuffer.getEntry(currentPosition[0]).getGlyphId());
        // A covered first glyph must have a class, so a missing one is treated as bad font data
        // and throws. A missing second class just means no match.
        if (firstClass == -1) {
            throw new FontDataException2(StringFormatter
                    .format(StringFormatter.concatStrings(new String[] { "First glyph in pair with ID={0} presents in coverage but doesn't ",
                            "presents in class definition table" }), new Object[] { glyphBuffer.getEntry(currentPosition[0]).getGlyphId() }));
        }
        int secondClass = table.getClassDef2().getClass(glyphBuffer.getEntry(next_glyph_position).getGlyphId());
        if (secondClass == -1) {
            return false;
        }

        // Classes beyond the declared counts would index past the pair arrays, so they count as no
        // match.
        if (firstClass >= table.getClass1Count() || secondClass >= table.getClass2Count()) {
            return false;
        }

        boolean retVal = applyPair(glyphBuffer, currentPosition, firstClass, secondClass, next_glyph_position);

        return retVal;
    }

    private boolean applyPair(GlyphBuffer glyphBuffer, int[] currentPosition, int firstClass, int secondClass, int next_glyph_position) {
        boolean retVal = false;
        PointPair pair = table.getPairSets()[firstClass].getGlyphs()[secondClass];

        if (Convert.toInt(table.getValueFormat1(), 8) != 0) {
            BitExtractor.applyValue(pair.getFirst(), currentPosition[0], glyphBuffer);
            if (retVal == false) {
                retVal = true;
            }
        }
        if (Convert.toInt(table.getValueFormat2(), 8) != 0) {
            BitExtractor.applyValue(pair.getSecond(), next_glyph_position, glyphBuffer);
            if (retVal == false) {
                retVal = true;
            }
            // When a second value is applied, the cursor skips past the second glyph; otherwise it
            // stops on that glyph so it can start the next pair. Example: cursor 3, ignored glyph
            // at 4 and partner at 5 give 6 or 5. With both formats 0, the cursor still moves but
            // false is returned.
            next_glyph_position++;
        }
        currentPosition[0] = next_glyph_position;
        return retVal;
    }

}

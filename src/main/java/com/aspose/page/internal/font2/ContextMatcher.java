/*
 * Provides matching helpers for contextual lookups. They compare a fixed-length run of glyphs
 * against glyph ids, against glyph classes, or against a per-index SequenceMatcher, and a
 * backtrack matcher can skip ignored glyphs. applyNestedLookups then walks a matched run and runs
 * nested lookups at the indexes its records name, moving a shared one-element cursor. In every
 * helper the direction flag set to true reads forward (currentPos + i) and set to false reads
 * backward (currentPos - i). Subclasses supply matches and keep the subtable reader, lookup type
 * and nested lookups passed to the constructor.
 */
package com.aspose.page.internal.font2;

abstract class ContextMatcher implements Matcher {
    /**
     * Supplies the lookup flags and the context that decide which glyphs applyNestedLookups steps
     * over.
     */
    protected LookupTable subtableReader;
    GlyphLookup nestedLookups;
    /**
     * Passed back to nestedLookups.getGlyph, so nested lookups are resolved within this same
     * lookup type.
     */
    protected int lookupType;

    ContextMatcher(LookupTable subtableReader, int lookupType, GlyphLookup lookups) {
        this.subtableReader = subtableReader;
        this.nestedLookups = lookups;
        this.lookupType = lookupType;
    }

    // Walks the matched run and applies the nested lookup of each sequence record at its index.
    protected boolean applyNestedLookups(GlyphBuffer buffer, int[] position, int matchedLength, SequenceRecord[] records) {
        // position is an in/out cursor held in a one-element array. runPos counts the run glyphs
        // consumed, and ignored glyphs that are stepped over do not count toward it. The method
        // returns true on every path.
        int runPos = 0;
        int recordsIndex = records.length > 0 ? 0 : records.length;

        // The walk stops once runPos reaches matchedLength or the cursor reaches the end of the
        // buffer.
        while (runPos < matchedLength && position[0] < buffer.size()) {
            // Ignored glyphs move the cursor without moving runPos. If the skip reaches the end of
            // the buffer, the method returns true at once.
            while (BitExtractor.isIgnored(buffer.getEntry(position[0]).getGlyph(), buffer.getFont().getContext().getGdefTable(), this.subtableReader, this.subtableReader.getFlags())) {
                ++position[0];
                if (position[0] == buffer.size()) {
                    return true;
                }
            }

            int oldPos = position[0];
            boolean applied = false;
            // Records are used strictly in order. recordsIndex moves on only when the current
            // record's sequence index equals runPos, and it moves on whether or not the nested
            // lookup then applies.
            if (recordsIndex < records.length && runPos == com.aspose.page.internal.conversion.CastHelper.castToInt32(Integer.valueOf(records[recordsIndex].getSequenceIndex()), 8)) {
                // The nested lookup shares the cursor and gets position[0] + matchedLength as its
                // end bound, and it may move the cursor forward.
                applied = this.nestedLookups.getGlyph(this.lookupType, com.aspose.page.internal.conversion.CastHelper.castToInt32(records[recordsIndex].getLookupListIndex(), 8)).matches(buffer, position, position[0] + matchedLength);
                ++recordsIndex;
            }

            // When no lookup applied, the walk steps over exactly one glyph. For example, with
            // matchedLength 3 and a single record at index 1, runPos 0 steps to 1, and the record
            // is then tried there.
            if (!applied) {
                ++position[0];
                ++runPos;
                continue;
            }

            // After a nested lookup applies, runPos grows by however far the cursor moved: a
            // cursor that went from 5 to 7 adds 2. If the cursor did not move, the same glyph is
            // visited again with the next record.
            runPos += position[0] - oldPos;
        }

        return true;
    }

    @Override
    public abstract boolean matches(GlyphBuffer buffer, int[] position);

    /**
     * Compares the class of each glyph in the run with inputSequence[i], taken forward or backward
     * from currentPos. The method returns false when the run would leave the buffer or on the
     * first class that differs. With an empty sequence, the result depends only on the range
     * check.
     */
    static boolean matchesClassSequence(GlyphBuffer buffer, int currentPos, int[] inputSequence, ClassDefTable classTable, boolean bidiDirection) {
        if (!inRange(buffer, currentPos, inputSequence.length, bidiDirection)) {
            return false;
        } else {
            for (int i = 0; i < inputSequence.length; ++i) {
                int glyphClass = classTable.getClass(bidiDirection ? ((GlyphEntry) buffer.getEntries().get(currentPos + i)).getGlyph() : ((GlyphEntry) buffer.getEntries().get(currentPos - i)).getGlyph());
                if (com.aspose.page.internal.conversion.CastHelper.castToInt32(Integer.valueOf(inputSequence[i]), 8) != glyphClass) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Works like matchesClassSequence but compares glyph ids through Glyph2.isDifferent, so no
     * class table is needed.
     */
    static boolean matchesGlyphSequence(GlyphBuffer buffer, int currentPos, int[] inputSequence, boolean bidiDirection) {
        if (!inRange(buffer, currentPos, inputSequence.length, bidiDirection)) {
            return false;
        } else {
            for (int i = 0; i < inputSequence.length; ++i) {
                if (Glyph2.isDifferent(bidiDirection ? ((GlyphEntry) buffer.getEntries().get(currentPos + i)).getGlyph() : ((GlyphEntry) buffer.getEntries().get(currentPos - i)).getGlyph(), new GlyphId(com.aspose.page.internal.conversion.CastHelper.castToInt32(Integer.valueOf(inputSequence[i]), 8)))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * foundIgnored is an out flag. It is reset to false and set true once any ignored glyph is
     * skipped. When ignoresMarksSet is false, no skipping happens and the call is a plain
     * glyph-sequence compare starting at position.
     */
    static boolean matchBacktrack(GlyphBuffer buffer, int position, int[] inputSequence, boolean rightToLeft, boolean ignoresMarksSet, LookupTable contextReader, LookupFlags lookupFlags, boolean[] foundIgnored) {
        foundIgnored[0] = false;
        if (!ignoresMarksSet) {
            return matchesGlyphSequence(buffer, position, inputSequence, rightToLeft);
        } else {
            int currentPos = position;
            // A start already at the boundary (-1 going backward, or size going forward) fails
            // before any compare.
            if (atBoundary(buffer, position, rightToLeft)) {
                return false;
            } else {
                for (int i = 0; i < inputSequence.length; ++i) {
                    while (BitExtractor.isIgnored(buffer.getEntry(currentPos).getGlyph(), buffer.getFont().getContext().getGdefTable(), contextReader, lookupFlags)) {
                        if (!foundIgnored[0]) {
                            foundIgnored[0] = true;
                        }

                        if (rightToLeft) {
                            ++currentPos;
                        } else {
                            --currentPos;
                        }

                        // Running past the edge of the buffer while skipping ignored glyphs fails
                        // the match.
                        if (atBoundary(buffer, currentPos, rightToLeft)) {
                            return false;
                        }
                    }

                    if (Glyph2.isDifferent(buffer.getEntry(currentPos).getGlyph(), new GlyphId(com.aspose.page.internal.conversion.CastHelper.castToInt32(Integer.valueOf(inputSequence[i]), 8)))) {
                        return false;
                    }

                    if (rightToLeft) {
                        ++currentPos;
                    } else {
                        --currentPos;
                    }

                    // Reaching the edge right after a successful compare counts as a match only
                    // when that was the last element. For example, with a backward walk of length
                    // 2 from position 0, element 0 matches, the cursor becomes -1 and i is 0, so
                    // the result is false.
                    if (atBoundary(buffer, currentPos, rightToLeft)) {
                        return i == inputSequence.length - 1;
                    }
                }

                return true;
            }
        }
    }

    // Checks that a sequence of the given length starting at currentPos fits in the buffer.
    private static boolean inRange(GlyphBuffer buffer, int currentPos, int length, boolean rightToLeft) {
        // Only the far end of the run is checked. Forward, the last index currentPos + length - 1
        // must not pass size - 1, so size 5, currentPos 3 and length 3 gives 5 > 4 and returns
        // false. Backward, currentPos - length + 1 must be at least 0.
        int sequencePos = 0;
        if (rightToLeft) {
            if (currentPos + length - 1 > buffer.size() - 1) {
                return false;
            }
        } else if (currentPos - length + 1 < 0) {
            return false;
        }
        return true;
    }

    /**
     * Uses sequence.count() as the run length and calls sequence.matches(i, glyph) for each index,
     * stopping at the first miss.
     */
    static boolean matchesMatcher(GlyphBuffer buffer, int currentPos, SequenceMatcher sequence, boolean rightToLeft) {
        if (!inRange(buffer, currentPos, sequence.count(), rightToLeft)) {
            return false;
        } else {
            for (int i = 0; i < sequence.count(); ++i) {
                if (!sequence.matches(i, rightToLeft ? ((GlyphEntry) buffer.getEntries().get(currentPos + i)).getGlyph() : ((GlyphEntry) buffer.getEntries().get(currentPos - i)).getGlyph())) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * The boundary is one step past the last glyph in the walking direction: size going forward,
     * -1 going backward.
     */
    private static boolean atBoundary(GlyphBuffer buffer, int position, boolean rightToLeft) {
        return rightToLeft ? position == buffer.size() : position == -1;
    }

    /**
     * count() gives the run length, and matches(index, glyph) tests one position of the run.
     */
    interface SequenceMatcher {
        int count();

        boolean matches(int index, Glyph2 glyph);
    }
}

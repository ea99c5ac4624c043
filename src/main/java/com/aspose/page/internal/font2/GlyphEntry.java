/*
 * Holds one glyph of a buffer. It keeps the key it was built from, a flags word that callers set
 * after construction, and a Placement that the entry creates itself. Callers change placement
 * values through getPlacement rather than by swapping the object.
 */
package com.aspose.page.internal.font2;

/**
 * One glyph of a glyph buffer: its key, layout flags and placement.
 */
public class GlyphEntry {
    private final Glyph2 glyph;
    private long flags;
    /**
     * Final and made with the entry, so getPlacement returns the same object for the entry's whole
     * life.
     */
    private final Placement placement = new Placement();

    public GlyphEntry(Glyph2 glyph) {
        this.glyph = glyph;
    }

    public Glyph2 getGlyph() {
        return glyph;
    }

    public GlyphId getGlyphId() {
        // A null key gives a null id instead of an exception; otherwise whatever the key's
        // asGlyphId returns is passed on.
        return glyph != null ? glyph.asGlyphId() : null;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long value) {
        flags = value;
    }

    public Placement getPlacement() {
        return placement;
    }

    /** Where a glyph goes: its position, advance and the adjustments positioning lookups add. */
    public static class Placement {
        private double x;
        private double y;
        private double deltaX;
        private double offsetX;
        private double offsetY;
        private double advanceWidth;

        public double getX() {
            return x;
        }

        public void setX(double value) {
            x = value;
        }

        public double getY() {
            return y;
        }

        public void setY(double value) {
            y = value;
        }

        public double getDeltaX() {
            return deltaX;
        }

        public void setDeltaX(double value) {
            deltaX = value;
        }

        public double getOffsetX() {
            return offsetX;
        }

        public void setOffsetX(double value) {
            offsetX = value;
        }

        public double getOffsetY() {
            return offsetY;
        }

        public void setOffsetY(double value) {
            offsetY = value;
        }

        public double getAdvanceWidth() {
            return advanceWidth;
        }

        public void setAdvanceWidth(double value) {
            advanceWidth = value;
        }

        boolean isAdjusted() {
            // Only the adjustment fields count, so x, y and advance width are ignored. For
            // example, deltaX 0, offsetX 0 and offsetY -1.5 give true.
            return deltaX != 0 || offsetX != 0 || offsetY != 0;
        }
    }
}

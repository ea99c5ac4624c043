package com.aspose.page.internal.font2;

/**
 * A positioned glyph: its offsets along x and y and its advance (z).
 */
class GlyphRecord {
    public final Position position = new Position();

    /** Offsets and advance of a glyph record. */
    static class Position {
        private double x;
        private double y;
        private double z;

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

        public double getZ() {
            return z;
        }

        public void setZ(double value) {
            z = value;
        }
    }
}

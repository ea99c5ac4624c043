/*
 * Converts a 1-bit bitmap, read from a TrueTypeFont.HheaTable object, into filled rectangles on a
 * glyph path. trace scans each row bit by bit, extends a run while pixels are set, and calls
 * emitRect when a run or a row ends. emitRect scales the run and appends a closed four-point
 * outline. Rows are counted by getAdvanceWidthMax and columns by getLineGap, while the two bearing
 * getters act as offsets.
 */
package com.aspose.page.internal.font2;

class Rasterizer {
    private Glyph canvas;
    private double scale;

    public Rasterizer(Glyph canvas, double scale) {
        this.canvas = canvas;
        this.scale = scale;
    }

    public void trace(TrueTypeFont.HheaTable bitmap) {
        // Working on a copy leaves the shared SENTINEL object unchanged during the scan. A pixel
        // still equal to the sentinel means no run is open.
        Pixel pixel = Pixel.SENTINEL.copy();
        for (int y = 0; y < bitmap.getAdvanceWidthMax(); y++) {
            for (int x = 0; x < bitmap.getLineGap(); x++) {
                // Bits are packed row after row with no row padding. With a width of 10, pixel
                // (x=2, y=1) is index 12, which is byte 1 under mask 1 << 3.
                int index = y * bitmap.getLineGap() + x;
                int byteIndex = (int) (index / 8.0);
                // bits are stored most significant first
                boolean pxState = (bitmap.getData()[byteIndex] & 0xFF & (1 << (7 - (index - byteIndex * 8)))) != 0;
                if (pxState) {
                    if (pixel.isSentinel()) {
                        // Opening a run sets length to x, so length holds the last set column, not
                        // a count.
                        pixel = new Pixel(x, y);
                        continue;
                    }
                    pixel.length++;
                    continue;
                }
                if (!pixel.isSentinel()) {
                    // A copy is emitted, then the sentinel is copied back in, so the next set
                    // pixel opens a new run.
                    emitRect(bitmap, pixel.copy());
                    Pixel.SENTINEL.copyTo(pixel);
                }
            }
            // A run that reaches the row's last column is flushed here, so no run spans two rows.
            if (!pixel.isSentinel()) {
                emitRect(bitmap, pixel.copy());
                Pixel.SENTINEL.copyTo(pixel);
            }
        }
    }

    private void emitRect(TrueTypeFont.HheaTable bitmap, Pixel pixel) {
        double x1 = (pixel.x + bitmap.getMinLeftSideBearing()) * scale;
        // x2 is the last column, and the + 1 * scale below adds that column's width. A run over
        // columns 3 to 5, with offset 0 and scale 2, spans x from 6 to 12.
        double x2 = (pixel.length + bitmap.getMinLeftSideBearing()) * scale;
        // This simplifies to (getMinRightSideBearing - pixel.y) * scale, so row 0 sits highest and
        // each later row is one scale unit lower.
        double y = (bitmap.getAdvanceWidthMax() - pixel.y - (bitmap.getAdvanceWidthMax() - bitmap.getMinRightSideBearing())) * scale;
        // The order is a move, three corner points, then a close at the start point, giving a
        // rectangle one scale unit tall.
        canvas.getPath().getSegments().add(new MoveSegment(x1, y));
        canvas.getPath().getSegments().add(new PointTransform(x1, y + 1 * scale));
        canvas.getPath().getSegments().add(new PointTransform(x2 + 1 * scale, y + 1 * scale));
        canvas.getPath().getSegments().add(new PointTransform(x2 + 1 * scale, y));
        canvas.getPath().getSegments().add(new ClosePathSegment(x1, y));
    }

    /**
     * A horizontal run, holding its start column x, its last column length and its row y.
     */
    private static class Pixel extends com.aspose.page.internal.util.CloneableBase {
        public static Pixel SENTINEL = new Pixel(-1, -1);
        public int x;
        public int length;
        public int y;

        public Pixel() {
        }

        public Pixel(int x, int y) {
            this.x = x;
            this.length = this.x;
            this.y = y;
        }

        public boolean isSentinel() {
            // Only x and y are compared, so any pixel at (-1,-1) counts as the sentinel whatever
            // its length.
            return x == SENTINEL.x && y == SENTINEL.y;
        }

        public void copyTo(Pixel target) {
            target.x = this.x;
            target.length = this.length;
            target.y = this.y;
        }

        public static boolean sameAs(Pixel left, Pixel right) {
            return left.equals(right);
        }

        public Pixel copy() {
            Pixel clone = new Pixel();
            copyTo(clone);
            return clone;
        }

        private boolean matches(Pixel pixel) {
            // Unlike isSentinel, equality also compares length.
            return pixel.x == this.x && pixel.length == this.length && pixel.y == this.y;
        }

        @Override
        public boolean equals(Object pixel) {
            if (com.aspose.page.internal.runtime.ObjectUtils.referenceEquals(null, pixel)) {
                return false;
            }
            if (com.aspose.page.internal.runtime.ObjectUtils.referenceEquals(this, pixel)) {
                return true;
            }
            if (!(pixel instanceof Pixel)) {
                return false;
            }
            return matches((Pixel) pixel);
        }

        @Override
        public Object clone() {
            return copy();
        }


        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((Pixel) target);
        }
    }
}

/*
 * Builds triangles and bicubic patches from a mesh shading's DataSource at construction, and
 * rasterizes them into the image when painted. The constructor reads flags, points and values
 * through DataReader and picks free-form, lattice or patch decoding by ShadingType. Triangles and
 * patches are kept in shading space and transformed to image space only in paintPixels. There each
 * triangle is filled by barycentric interpolation, and each patch is sampled into a grid of
 * triangles that go through the same fill.
 */
package com.aspose.page.internal.shading;

import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsObject;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Mesh shadings: free-form (ShadingType 4) and lattice-form (5) Gouraud-shaded triangle meshes,
 * Coons patch (6) and tensor-product patch (7) meshes. The vertices come from the DataSource,
 * an array of numbers or a string or file of packed values (BitsPerCoordinate,
 * BitsPerComponent, BitsPerFlag, Decode). Patches are divided into triangles when painted.
 */
class MeshShading extends Shading {

    /** The order in which the 16 points of a patch are listed, as indices i * 4 + j of p_ij. */
    private static final int[] LISTING = { 0, 1, 2, 3, 7, 11, 15, 14, 13, 12, 8, 4, 5, 6, 10, 9 };

    private final int values;
    /** Triangles: x0 y0 x1 y1 x2 y2, with the values of each vertex. */
    private final List<double[]> triangles = new ArrayList<double[]>();
    /**
     * Parallel to triangles: entry n holds the three vertex value arrays of triangle n.
     */
    private final List<float[][]> triangleValues = new ArrayList<float[][]>();
    /** Patches: 16 points p_ij as x, y pairs, with the values of the four corners. */
    private final List<double[]> patches = new ArrayList<double[]>();
    /**
     * Parallel to patches: the values of corners p00, p03, p33, p30, in that order.
     */
    private final List<float[][]> patchValues = new ArrayList<float[][]>();

    MeshShading(PsDictionary dict) {
        super(dict);
        // Must be set before the DataReader is used, since hasMore and values() read this many
        // components per vertex.
        values = valueCount();
        DataReader reader = new DataReader(dict);
        switch (getShadingType()) {
            case 4:
                readFreeForm(reader);
                break;
            case 5:
                // A VerticesPerRow below 2 makes readLattice produce no triangles.
                readLattice(reader, dict.getInt("VerticesPerRow"));
                break;
            default:
                // Every other type is decoded as patches; only type 7 reads the interior points
                // itself.
                readPatches(reader, getShadingType() == 7);
        }
    }

    private void readFreeForm(DataReader reader) {
        // The current triangle a, b, c; points[2] stays null until a flag-0 triangle has been
        // read, and flag 1 or 2 vertices before that are dropped.
        double[][] points = new double[3][];
        float[][] colors = new float[3][];
        while (reader.hasMore()) {
            // Each vertex record is flag, x, y, then its values.
            int flag = reader.flag();
            double[] point = reader.point();
            float[] color = reader.values();
            reader.align();
            // Flag 0 starts a new triangle from this vertex and the next two records, whose flags
            // are read and discarded.
            if (flag == 0) {
                points[0] = point;
                colors[0] = color;
                for (int i = 1; i < 3 && reader.hasMore(); i++) {
                    reader.flag();
                    points[i] = reader.point();
                    colors[i] = reader.values();
                    reader.align();
                }
            } else if (points[2] != null) {
                // flag 1 keeps vertices b and c, flag 2 keeps a and c
                if (flag == 1) {
                    points[0] = points[1];
                    colors[0] = colors[1];
                }
                // Shifts the kept pair into a and b and appends the new vertex as c: after a, b,
                // c, flag 2 with d gives a, c, d and flag 1 gives b, c, d.
                points[1] = points[2];
                colors[1] = colors[2];
                points[2] = point;
                colors[2] = color;
            }
            // One triangle per record that completes or extends one, so a strip of n vertices
            // yields n - 2 triangles.
            if (points[2] != null) {
                addTriangle(points[0], points[1], points[2], colors[0], colors[1], colors[2]);
            }
        }
    }

    private void readLattice(DataReader reader, int perRow) {
        // Lattice records carry no flag, only x, y and values; all are read before any triangle is
        // built.
        List<double[]> points = new ArrayList<double[]>();
        List<float[]> colors = new ArrayList<float[]>();
        while (reader.hasMore()) {
            points.add(reader.point());
            colors.add(reader.values());
            reader.align();
        }
        // Only complete pairs of rows are used: with perRow 3 and 7 points, row 0 uses points 0 to
        // 5 and the seventh is ignored.
        for (int row = 0; perRow > 1 && (row + 2) * perRow <= points.size(); row++) {
            for (int col = 0; col + 1 < perRow; col++) {
                // a and b are neighbours in one row, c and d the points below them in the next;
                // the cell becomes triangles a-b-c and b-d-c. E.g. perRow 3, row 0, col 1 gives a
                // 1, b 2, c 4, d 5.
                int a = row * perRow + col, b = a + 1, c = a + perRow, d = c + 1;
                addTriangle(points.get(a), points.get(b), points.get(c), colors.get(a), colors.get(b), colors.get(c));
                addTriangle(points.get(b), points.get(d), points.get(c), colors.get(b), colors.get(d), colors.get(c));
            }
        }
    }

    private void readPatches(DataReader reader, boolean tensor) {
        // The listed points and corner values of the last patch, for a following patch that shares
        // its edge.
        double[][] previous = null;
        float[][] previousColors = null;
        while (reader.hasMore()) {
            int flag = reader.flag();
            double[][] listed = new double[16][];
            float[][] colors = new float[4][];
            int first = 0, firstColor = 0;
            // A nonzero flag with no earlier patch is read as a full patch, as flag 0 is.
            if (flag != 0 && previous != null) {
                // the shared edge of the previous patch: points 4-7, 7-10 or 10-12 and 1
                int start = flag * 3;
                // In 0-based listing indices, flag 1 copies points 3 to 6, flag 2 points 6 to 9,
                // and flag 3 points 9, 10, 11 and 0, where the modulo wraps.
                for (int i = 0; i < 4; i++) {
                    listed[i] = previous[(start + i) % 12];
                }
                // The new first two corner values are the previous corners flag and flag + 1,
                // modulo 4; e.g. flag 3 takes corners 3 and 0.
                colors[0] = previousColors[flag % 4];
                colors[1] = previousColors[(flag + 1) % 4];
                // With four points and two values inherited, only 8 points (12 for tensor) and 2
                // values are read.
                first = 4;
                firstColor = 2;
            }
            int count = tensor ? 16 : 12;
            for (int i = first; i < count; i++) {
                listed[i] = reader.point();
            }
            for (int i = firstColor; i < 4; i++) {
                colors[i] = reader.values();
            }
            reader.align();
            // LISTING places each listed point at p_ij, two doubles apiece; for Coons patches the
            // four interior slots stay 0 until coonsInterior fills them.
            double[] p = new double[32];
            for (int i = 0; i < count; i++) {
                p[LISTING[i] * 2] = listed[i][0];
                p[LISTING[i] * 2 + 1] = listed[i][1];
            }
            if (!tensor) {
                coonsInterior(p);
            }
            patches.add(p);
            patchValues.add(colors);
            // The listing, not p, is kept, because the shared-edge copy indexes listing order.
            previous = listed;
            previousColors = colors;
        }
    }

    /** The inner points p11, p12, p22, p21 that make a tensor patch the same as a Coons patch. */
    private static void coonsInterior(double[] p) {
        // k selects x, then y; each interior point weighs the 12 boundary points with weights
        // summing to 1, e.g. for p11 -4 + 12 - 4 + 6 - 1 = 9, divided by 9.
        for (int k = 0; k < 2; k++) {
            p[5 * 2 + k] = (-4 * at(p, 0, 0, k) + 6 * (at(p, 0, 1, k) + at(p, 1, 0, k)) - 2 * (at(p, 0, 3, k) + at(p, 3, 0, k))
                    + 3 * (at(p, 3, 1, k) + at(p, 1, 3, k)) - at(p, 3, 3, k)) / 9;
            p[6 * 2 + k] = (-4 * at(p, 0, 3, k) + 6 * (at(p, 0, 2, k) + at(p, 1, 3, k)) - 2 * (at(p, 0, 0, k) + at(p, 3, 3, k))
                    + 3 * (at(p, 3, 2, k) + at(p, 1, 0, k)) - at(p, 3, 0, k)) / 9;
            p[10 * 2 + k] = (-4 * at(p, 3, 3, k) + 6 * (at(p, 3, 2, k) + at(p, 2, 3, k)) - 2 * (at(p, 3, 0, k) + at(p, 0, 3, k))
                    + 3 * (at(p, 2, 0, k) + at(p, 0, 2, k)) - at(p, 0, 0, k)) / 9;
            p[9 * 2 + k] = (-4 * at(p, 3, 0, k) + 6 * (at(p, 3, 1, k) + at(p, 2, 0, k)) - 2 * (at(p, 3, 3, k) + at(p, 0, 0, k))
                    + 3 * (at(p, 0, 1, k) + at(p, 2, 3, k)) - at(p, 0, 3, k)) / 9;
        }
    }

    /**
     * Coordinate k (0 for x, 1 for y) of p_ij in the 32-element array.
     */
    private static double at(double[] p, int i, int j, int k) {
        return p[(i * 4 + j) * 2 + k];
    }

    private void addTriangle(double[] a, double[] b, double[] c, float[] ca, float[] cb, float[] cc) {
        // The coordinates are copied into a new array; the value arrays are stored as given.
        triangles.add(new double[] { a[0], a[1], b[0], b[1], c[0], c[1] });
        triangleValues.add(new float[][] { ca, cb, cc });
    }

    @Override
    protected void paintPixels(BufferedImage image, AffineTransform toImage, AffineTransform toShading) {
        // One buffer serves both cases: a triangle fills its first 6 slots, a patch all 32.
        double[] device = new double[32];
        for (int n = 0; n < triangles.size(); n++) {
            toImage.transform(triangles.get(n), 0, device, 0, 3);
            fillTriangle(image, device, triangleValues.get(n));
        }
        for (int n = 0; n < patches.size(); n++) {
            // Patches are transformed before subdivision, so the grid density in paintPatch
            // follows their size in pixels.
            toImage.transform(patches.get(n), 0, device, 0, 16);
            paintPatch(image, device, patchValues.get(n));
        }
    }

    /** Divides the patch (in image space) into a grid of triangles, finer for larger patches. */
    private void paintPatch(BufferedImage image, double[] p, float[][] corners) {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < 16; i++) {
            minX = Math.min(minX, p[i * 2]);
            maxX = Math.max(maxX, p[i * 2]);
            minY = Math.min(minY, p[i * 2 + 1]);
            maxY = Math.max(maxY, p[i * 2 + 1]);
        }
        // Steps per side is a quarter of the larger bounding-box side of the control points,
        // clamped to 2..64; e.g. a 100 by 40 pixel patch gets 25 steps, 26 by 26 grid points and
        // 1250 triangles.
        int steps = (int) Math.max(2, Math.min(64, Math.max(maxX - minX, maxY - minY) / 4));
        double[][] grid = new double[(steps + 1) * (steps + 1)][];
        float[][] gridValues = new float[grid.length][];
        for (int a = 0; a <= steps; a++) {
            for (int b = 0; b <= steps; b++) {
                // u goes with row i and v with column j of p_ij, so (u, v) = (0, 1) lands on p03.
                double u = (double) a / steps, v = (double) b / steps;
                double x = 0, y = 0;
                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < 4; j++) {
                        // A point of the bicubic Bezier surface: the 16 control points weighted by
                        // products of Bernstein values.
                        double w = bernstein(i, u) * bernstein(j, v);
                        x += w * p[(i * 4 + j) * 2];
                        y += w * p[(i * 4 + j) * 2 + 1];
                    }
                }
                float[] value = new float[values];
                for (int k = 0; k < values; k++) {
                    // Values are bilinear in (u, v) between the four corners, at (0,0), (0,1),
                    // (1,1) and (1,0).
                    value[k] = (float) ((1 - u) * (1 - v) * corners[0][k] + (1 - u) * v * corners[1][k]
                            + u * v * corners[2][k] + u * (1 - v) * corners[3][k]);
                }
                grid[a * (steps + 1) + b] = new double[] { x, y };
                gridValues[a * (steps + 1) + b] = value;
            }
        }
        // t is reused for every triangle; fillTriangle reads it before the next corner call
        // overwrites it.
        double[] t = new double[6];
        for (int a = 0; a < steps; a++) {
            for (int b = 0; b < steps; b++) {
                // i0 and i1 are neighbours in v, and i2 and i3 the same pair one step further in
                // u; each cell becomes two triangles sharing the i1-i2 diagonal.
                int i0 = a * (steps + 1) + b, i1 = i0 + 1, i2 = i0 + steps + 1, i3 = i2 + 1;
                corner(t, grid[i0], grid[i1], grid[i2]);
                fillTriangle(image, t, new float[][] { gridValues[i0], gridValues[i1], gridValues[i2] });
                corner(t, grid[i1], grid[i3], grid[i2]);
                fillTriangle(image, t, new float[][] { gridValues[i1], gridValues[i3], gridValues[i2] });
            }
        }
    }

    private static void corner(double[] t, double[] a, double[] b, double[] c) {
        t[0] = a[0];
        t[1] = a[1];
        t[2] = b[0];
        t[3] = b[1];
        t[4] = c[0];
        t[5] = c[1];
    }

    /**
     * Cubic Bernstein basis for i 0 to 3, any i above 2 counting as 3; at t = 0.5 the four values
     * are 0.125, 0.375, 0.375, 0.125.
     */
    private static double bernstein(int i, double t) {
        double s = 1 - t;
        switch (i) {
            case 0:
                return s * s * s;
            case 1:
                return 3 * t * s * s;
            case 2:
                return 3 * t * t * s;
            default:
                return t * t * t;
        }
    }

    /** Fills the triangle (image space) with the values interpolated between its vertices. */
    private void fillTriangle(BufferedImage image, double[] p, float[][] v) {
        // Twice the signed area; a near-zero area skips degenerate triangles, and dividing by the
        // signed value makes the weights work for either winding.
        double area = (p[2] - p[0]) * (p[5] - p[1]) - (p[4] - p[0]) * (p[3] - p[1]);
        if (Math.abs(area) < 1e-12) {
            return;
        }
        // The box is clipped to the image, so setRGB stays in range and a triangle wholly outside
        // gives an empty loop.
        int x0 = Math.max(0, (int) Math.floor(Math.min(p[0], Math.min(p[2], p[4]))));
        int x1 = Math.min(image.getWidth() - 1, (int) Math.ceil(Math.max(p[0], Math.max(p[2], p[4]))));
        int y0 = Math.max(0, (int) Math.floor(Math.min(p[1], Math.min(p[3], p[5]))));
        int y1 = Math.min(image.getHeight() - 1, (int) Math.ceil(Math.max(p[1], Math.max(p[3], p[5]))));
        float[] value = new float[values];
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                // Pixel centers are tested; w1 and w2 are the weights of vertices 1 and 2, w0 the
                // rest. E.g. triangle (0,0), (10,0), (0,10) has area 100, and pixel (2,3) at
                // (2.5,3.5) gives w1 0.25, w2 0.35, w0 0.4.
                double px = x + 0.5 - p[0], py = y + 0.5 - p[1];
                double w1 = (px * (p[5] - p[1]) - (p[4] - p[0]) * py) / area;
                double w2 = ((p[2] - p[0]) * py - px * (p[3] - p[1])) / area;
                double w0 = 1 - w1 - w2;
                // The small tolerance keeps pixels on shared edges from being lost to rounding.
                if (w0 < -1e-6 || w1 < -1e-6 || w2 < -1e-6) {
                    continue;
                }
                for (int k = 0; k < values; k++) {
                    value[k] = (float) (w0 * v[0][k] + w1 * v[1][k] + w2 * v[2][k]);
                }
                // Each covered pixel is overwritten with an opaque color, so later triangles paint
                // over earlier ones where they overlap.
                image.setRGB(x, y, toArgb(value));
            }
        }
    }

    /** Reads flags, points and color values from an array of numbers or from packed bits. */
    private final class DataReader {
        /**
         * Only one source is set: array for a DataSource array, bits otherwise.
         */
        private PsArray array;
        private int index;
        private ShadingFunction.BitReader bits;
        private int bitsPerCoordinate;
        private int bitsPerComponent;
        private int bitsPerFlag;
        /**
         * A low/high pair per entry: x, y, then each value; null when the dictionary has no
         * Decode.
         */
        private float[] decode;

        DataReader(PsDictionary dict) {
            PsObject source = dict.get("DataSource");
            // A DataSource array holds plain numbers, so the Bits and Decode entries are not read.
            if (source instanceof PsArray) {
                array = (PsArray) source;
            } else {
                bits = new ShadingFunction.BitReader(readData(source));
                bitsPerCoordinate = dict.getInt("BitsPerCoordinate");
                bitsPerComponent = dict.getInt("BitsPerComponent");
                bitsPerFlag = dict.getInt("BitsPerFlag");
                decode = floats(dict, "Decode", null);
            }
        }

        boolean hasMore() {
            // Packed data has more only if a full record, flag plus x, y and every value, fits in
            // the remaining bits; array data has more while any number is unread.
            return array != null ? index < array.size()
                    : bits.hasMore(bitsPerFlag + 2 * bitsPerCoordinate + values * bitsPerComponent);
        }

        int flag() {
            return array != null ? array.getInt(index++) : (int) bits.read(bitsPerFlag);
        }

        double[] point() {
            // x uses Decode pair 0 and y pair 1; array data ignores width and Decode.
            return new double[] { next(bitsPerCoordinate, 0), next(bitsPerCoordinate, 1) };
        }

        float[] values() {
            float[] result = new float[values];
            for (int i = 0; i < values; i++) {
                // Value i uses Decode pair 2 + i.
                result[i] = (float) next(bitsPerComponent, 2 + i);
            }
            return result;
        }

        private double next(int width, int decodeIndex) {
            if (array != null) {
                return array.getDouble(index++);
            }
            double raw = bits.read(width);
            double low = decode[decodeIndex * 2], high = decode[decodeIndex * 2 + 1];
            // Maps the raw unsigned integer linearly onto low..high: with width 8, raw 0 gives low
            // and raw 255 high, and Decode 0 1000 with raw 51 gives 200.
            return low + raw * (high - low) / (Math.pow(2, width) - 1);
        }

        void align() {
            if (bits != null) {
                // Only packed data is aligned; array data has nothing to skip.
                bits.align();
            }
        }
    }
}

/*
 * Stores a sequence of entries in which each entry has a flag byte telling which of five optional
 * values it carries: x, y, weight, segment info and a graphics path. Present values go into
 * separate arrays in entry order, so the k-th stored x belongs to the k-th entry with bit 1 set.
 * PathBuilder fills the lists and builds the arrays, writeTo and readFrom serialize them
 * little-endian in a fixed order, and copy clones the arrays but shares their elements.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.CloneableObject;

import java.util.Iterator;

public class PathData implements CloneableObject {
    /**
     * The value arrays may be shorter than flags, because each holds only the entries whose bit is
     * set: 1 for xs, 2 for ys, 4 for weights, 8 for segments and 16 for points.
     */
    Float[] xs;
    Float[] ys;
    Float[] weights;
    PathData.SegmentInfo[] segments;
    Byte[] flags;
    GraphicsPath[] points;

    public PathData() {
    }

    public GraphicsPath[] getPoints() {
        return this.points;
    }

    /**
     * The glyph paths (the same array as getPoints).
     */
    public GraphicsPath[] getPaths() {
        return this.points;
    }

    /**
     * The glyph path at the index among the entries that carry one, or null.
     */
    public GraphicsPath getGlyphPathAt(int index) {
        return this.points != null && index >= 0 && index < this.points.length ? this.points[index] : null;
    }

    /**
     * Each builder list becomes a new array of exactly its size.
     */
    protected PathData(PathData.PathBuilder builder) {
        this.xs = new Float[builder.getXValues().size()];
        builder.getXValues().toArray(this.xs);
        this.ys = new Float[builder.getYValues().size()];
        builder.getYValues().toArray(this.ys);
        this.weights = new Float[builder.getWeightValues().size()];
        builder.getWeightValues().toArray(this.weights);
        this.segments = new PathData.SegmentInfo[builder.getSegmentList().size()];
        builder.getSegmentList().toArray(this.segments);
        this.flags = new Byte[builder.getFlagValues().size()];
        builder.getFlagValues().toArray(this.flags);
        this.points = new GraphicsPath[builder.getPointList().size()];
        builder.getPointList().toArray(this.points);
    }

    /**
     * Writes an int count and then each float; a null array is written as count 0, so null and
     * empty arrays look the same in the stream.
     */
    private static void writeFloats(Float[] array, LittleEndianWriter w) {
        if (array == null) {
            w.writeInt(0);
        } else {
            w.writeInt(array.length);
            Float[] values = array;
            int length = array.length;

            for (int i = 0; i < length; ++i) {
                Float f = values[i];
                w.writeFloat(f);
            }

        }
    }

    private static void writeBytes(Byte[] array, LittleEndianWriter w) {
        if (array == null) {
            w.writeInt(0);
        } else {
            w.writeInt(array.length);

            for (int i = 0; i < array.length; ++i) {
                w.writeByte(array[i]);
            }

        }
    }

    /**
     * Each segment takes 12 bytes: count, step and offset as ints, in that order.
     */
    private static void writeSegments(PathData.SegmentInfo[] array, LittleEndianWriter w) {
        if (array == null) {
            w.writeInt(0);
        } else {
            w.writeInt(array.length);
            PathData.SegmentInfo[] values = array;
            int length = array.length;

            for (int i = 0; i < length; ++i) {
                PathData.SegmentInfo node = values[i];
                w.writeInt(node.getCount());
                w.writeInt(node.getStep());
                w.writeInt(node.getOffset());
            }

        }
    }

    /**
     * Only the mode and width of each path are written, 8 bytes per path; readPointArrays rebuilds
     * paths from these two values alone.
     */
    private static void writePoints(GraphicsPath[] array, LittleEndianWriter w) {
        if (array == null) {
            w.writeInt(0);
        } else {
            w.writeInt(array.length);

            for (int i = 0; i < array.length; ++i) {
                w.writeInt(array[i].getMode());
                w.writeFloat(array[i].getWidth());
            }

        }
    }

    private static void checkCount(int count, int elementSize, BaseStream stream) {
        long remaining = stream.getLength() - stream.getPosition();
        // The long multiplication keeps a huge count from overflowing int: 600,000,000 floats need
        // 2.4 billion bytes, beyond the int range. For example, 10 floats need 40 bytes and fail
        // if only 30 remain; negative counts fail too.
        if (count < 0 || (long) count * elementSize > remaining) {
            throw new IllegalArgumentException("Invalid element count in path data.");
        }
    }

    private static void readFloatArrays(Float[][] outArrays, LittleEndianReader r, BaseStream stream) {
        int count = r.readInt32();
        // A count of 0 leaves the slot untouched, so the caller's field keeps whatever array it
        // already held.
        if (count != 0) {
            checkCount(count, 4, stream);
            outArrays[0] = new Float[count];

            for (int i = 0; i < count; ++i) {
                outArrays[0][i] = r.readSingle();
            }

        }
    }

    private static void readSegmentArrays(PathData.SegmentInfo[][] outArrays, LittleEndianReader r, BaseStream stream) {
        int count = r.readInt32();
        if (count != 0) {
            checkCount(count, 12, stream);
            outArrays[0] = new PathData.SegmentInfo[count];

            for (int i = 0; i < count; ++i) {
                PathData.SegmentInfo node = new PathData.SegmentInfo();
                node.setCount(r.readInt32());
                node.setStep(r.readInt32());
                node.setOffset(r.readInt32());
                outArrays[0][i] = node;
            }

        }
    }

    private static void readPointArrays(GraphicsPath[][] outArrays, LittleEndianReader r, BaseStream stream) {
        int count = r.readInt32();
        if (count != 0) {
            checkCount(count, 8, stream);
            outArrays[0] = new GraphicsPath[count];

            for (int i = 0; i < count; ++i) {
                // The path gets no other data; only the mode and width are restored.
                outArrays[0][i] = new GraphicsPath(null);
                outArrays[0][i].setMode(r.readInt32());
                outArrays[0][i].setWidth(r.readSingle());
            }

        }
    }

    public void writeTo(BaseStream stream) {
        LittleEndianWriter w = new LittleEndianWriter(stream);
        writeFloats(this.xs, w);
        writeFloats(this.ys, w);
        writeFloats(this.weights, w);
        writeSegments(this.segments, w);
        writeBytes(this.flags, w);
        writePoints(this.points, w);
    }

    /**
     * Must read in the same order writeTo writes: xs, ys, weights, segments, flags, points. Each
     * one-element array serves as an out parameter so the static helpers can replace the field.
     */
    public void readFrom(BaseStream stream) {
        LittleEndianReader r = new LittleEndianReader(stream);
        Float[][] tempxs = new Float[][]{this.xs};
        readFloatArrays(tempxs, r, stream);
        this.xs = tempxs[0];
        Float[][] tempys = new Float[][]{this.ys};
        readFloatArrays(tempys, r, stream);
        this.ys = tempys[0];
        Float[][] tempws = new Float[][]{this.weights};
        readFloatArrays(tempws, r, stream);
        this.weights = tempws[0];
        PathData.SegmentInfo[][] tempss = new PathData.SegmentInfo[][]{this.segments};
        readSegmentArrays(tempss, r, stream);
        this.segments = tempss[0];
        int count = r.readInt32();
        // A zero or negative flag count leaves flags as they were.
        if (count > 0) {
            checkCount(count, 1, stream);
            this.flags = new Byte[count];

            for (int i = 0; i < count; ++i) {
                this.flags[i] = r.readByte();
            }
        }

        // Point data is read only if the stream has bytes left.
        if (stream.getPosition() < stream.getLength()) {
            // When no bytes remain, points keep their previous value.
            GraphicsPath[][] temppts = new GraphicsPath[][]{this.points};
            readPointArrays(temppts, r, stream);
            this.points = temppts[0];
        }

    }

    public boolean isEmpty() {
        // True only when no flag array is present; a non-empty PathData can still contain entries
        // whose flags are all zero.
        return this.flags == null;
    }

    public boolean hasPointData() {
        if (this.isEmpty()) {
            return false;
        } else {
            Byte[] values = this.flags;
            int length = values.length;

            for (int i = 0; i < length; ++i) {
                Byte b = values[i];
                // Bit 16 marks an entry that carries a graphics path.
                if ((b & 16) == 16) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public Object cloneObject() {
        return copy();
    }

    /**
     * The arrays are cloned, but the SegmentInfo and GraphicsPath objects inside them are shared,
     * so setCount on a segment of the copy also changes the original.
     */
    public Object copy() {
        PathData copy = new PathData();
        copy.flags = this.flags == null ? null : this.flags.clone();
        copy.xs = this.xs == null ? null : this.xs.clone();
        copy.ys = this.ys == null ? null : this.ys.clone();
        copy.weights = this.weights == null ? null : this.weights.clone();
        copy.segments = this.segments == null ? null : this.segments.clone();
        copy.points = this.points == null ? null : this.points.clone();
        return copy;
    }

    /**
     * Afterwards isEmpty returns true.
     */
    void clear() {
        this.flags = null;
        this.xs = null;
        this.ys = null;
        this.weights = null;
        this.segments = null;
        this.points = null;
    }

    /**
     * Collects values into parallel lists; each add call appends exactly one flag byte.
     */
    public static class PathBuilder {
        private ObjectList<Float> xValues = new ObjectList<>();
        private ObjectList<Float> yValues = new ObjectList<>();
        private ObjectList<Float> weightValues = new ObjectList<>();
        private ObjectList<PathData.SegmentInfo> segmentList = new ObjectList<>();
        private ObjectList<GraphicsPath> pointList = new ObjectList<>();
        private ObjectList<Byte> flagValues = new ObjectList<>();

        public PathBuilder() {
        }

        public ObjectList<PathData.SegmentInfo> getSegmentList() {
            return this.segmentList;
        }

        public ObjectList<GraphicsPath> getPointList() {
            return this.pointList;
        }

        public ObjectList<Float> getXValues() {
            return this.xValues;
        }

        public ObjectList<Float> getYValues() {
            return this.yValues;
        }

        public ObjectList<Float> getWeightValues() {
            return this.weightValues;
        }

        public ObjectList<Byte> getFlagValues() {
            return this.flagValues;
        }

        public void addX(float x) {
            // Stores only x, and only when it is not negative, so the entry can end up with flags
            // 0.
            this.addSegment(null, x, 0.0F, 0.0F);
        }

        public void addPoint(float x, float y, float weight) {
            this.addSegment(null, x, y, weight);
        }

        public void addSegment(PathData.SegmentInfo segmentInfo, float x, float y, float weight) {
            this.addSegmentWithPoint(segmentInfo, x, y, weight, null);
        }

        public void addSegmentWithPoint(PathData.SegmentInfo segmentInfo, float x, float y, float weight, GraphicsPath point) {
            // Each bit records which of the optional values were stored for this entry.
            byte flags = 0;
            // Negative x values are dropped, while zero y and zero weight are dropped. For
            // example, addPoint(3, 0, 2) gives flags 5 and stores 3 and 2, and addPoint(-1, 5, 0)
            // gives flags 2 and stores only 5.
            if (x >= 0.0F) {
                flags = (byte) (flags | 1);
                this.xValues.addItem(x);
            }

            if (y != 0.0F) {
                flags = (byte) (flags | 2);
                this.yValues.addItem(y);
            }

            if (weight != 0.0F) {
                flags = (byte) (flags | 4);
                this.weightValues.addItem(weight);
            }

            if (segmentInfo != null) {
                flags = (byte) (flags | 8);
                this.segmentList.addItem(segmentInfo);
            }

            if (point != null) {
                flags = (byte) (flags | 16);
                this.pointList.addItem(point);
            }

            this.flagValues.addItem(flags);
        }

        /**
         * Returns null when no entries were added or every flag is zero; for example, a builder
         * that only saw addX(-1) builds null.
         */
        public PathData build() {
            boolean isEmpty = true;
            Iterator iterator = this.flagValues.getEnumerator();

            while (iterator.hasNext()) {
                byte b = ((Byte) iterator.next()).byteValue();
                if (b != 0) {
                    isEmpty = false;
                    break;
                }
            }

            return isEmpty ? null : new PathData(this);
        }
    }

    /**
     * Defaults of count 1, step 1 and offset 0 apply until the setters run or readFrom fills them.
     */
    public static class SegmentInfo {
        private int count = 1;
        private int step = 1;
        private int offset = 0;

        public SegmentInfo() {
        }

        public int getCount() {
            return this.count;
        }

        public void setCount(int value) {
            this.count = value;
        }

        public int getStep() {
            return this.step;
        }

        public void setStep(int value) {
            this.step = value;
        }

        public int getOffset() {
            return this.offset;
        }

        public void setOffset(int value) {
            this.offset = value;
        }
    }
}

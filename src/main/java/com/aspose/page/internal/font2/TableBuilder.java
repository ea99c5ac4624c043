package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;

/**
 * Base of the writers of WOFF2 files (W3C WOFF File Format 2.0): the header, the table directory
 * and the encodings of the transformed glyf table.
 */
abstract class TableBuilder {
    /** The flag value telling that the tag itself follows in the table directory. */
    private static final int ARBITRARY_TAG = 63;

    protected final TrueTypeFont2 font;
    protected final BaseStream output;
    protected final int options;

    TableBuilder(TrueTypeFont2 font, BaseStream output, int options) {
        this.font = font;
        this.output = output;
        this.options = options;
    }

    /** Writes the data of the table to the stream and returns its directory entry. */
    protected abstract TableRecord writeTable(ByteStream stream, FontTable table, String tag);

    /** Tables that are not carried over: DSIG, whose signature the conversion breaks. */
    protected boolean shouldSkip(String tag) {
        return "DSIG".equals(tag);
    }

    /** Starts the header with no tables and no data. */
    protected void initHeader(FontOutputStream header) {
        header.setNumTables(0);
        header.setCompressedLength(0);
        header.setTotalSfntSize(0);
        header.setTotalLength(0);
    }

    /** The 48-byte WOFF2 header, version 1.0, without metadata or private data. */
    protected void writeHeader(FontOutputStream header, BigEndianWriter writer) {
        writer.writeLongAsUInt32(header.getSignature());
        writer.writeLongAsUInt32(header.getFlavor());
        writer.writeLongAsUInt32(header.getTotalLength() & 0xFFFFFFFFL);
        writer.writeUInt16(header.getNumTables());
        writer.writeUInt16(0);
        writer.writeLongAsUInt32(header.getTotalSfntSize());
        writer.writeLongAsUInt32(header.getCompressedLength() & 0xFFFFFFFFL);
        writer.writeUInt16(1);
        writer.writeUInt16(0);
        for (int i = 0; i < 5; i++) {
            writer.writeLongAsUInt32(0);
        }
    }

    /**
     * A table directory entry: the flags (known tag index and transform version), the tag when it
     * is not a known one, the original length and, for a transformed table, the transformed length,
     * both as UIntBase128.
     */
    protected void writeRecord(TableRecord record, BigEndianWriter writer) {
        int flags = record.getFlags() & 0xFF;
        if ((flags & ARBITRARY_TAG) == 0 && record.getTag() != 0) {
            flags |= record.getTag() & ARBITRARY_TAG;
        }
        writer.writeByte((byte) flags);
        if ((flags & ARBITRARY_TAG) == ARBITRARY_TAG && record.getName() != null) {
            writer.writeString(SfntWriter.padTag(record.getName()));
        }
        writeBase128(record.getOriginalLength() != 0 ? record.getOriginalLength() : record.getLength(), writer);
        int version = (flags >> 6) & 3;
        if ((flags & ARBITRARY_TAG) == 10 || (flags & ARBITRARY_TAG) == 11 ? version == 0 : version != 0) {
            writeBase128(record.getTransformLength(), writer);
        }
    }

    private static void writeBase128(long value, BigEndianWriter writer) {
        int size = 1;
        for (long v = value >>> 7; v != 0; v >>>= 7) {
            size++;
        }
        for (int i = size - 1; i >= 0; i--) {
            int b = (int) ((value >>> (7 * i)) & 0x7F);
            writer.writeByte((byte) (i > 0 ? b | 0x80 : b));
        }
    }

    /** The known-table index of the tag, or 63 when the tag is written out. */
    protected byte flagsFor(String tag) {
        return (byte) FontMetrics2.getTagIndex(tag);
    }

    protected int getTag(String tag) {
        return FontMetrics2.getTagIndex(tag);
    }

    /** A 255UInt16 value: one byte below 253, else a code byte (255, 254 or 253) and the rest. */
    protected void writeLength(int value, BigEndianWriter writer) {
        if (value < 253) {
            writer.writeByte((byte) value);
        } else if (value < 506) {
            writer.writeByte((byte) 255);
            writer.writeByte((byte) (value - 253));
        } else if (value < 762) {
            writer.writeByte((byte) 254);
            writer.writeByte((byte) (value - 506));
        } else {
            writer.writeByte((byte) 253);
            writer.writeUInt16(value);
        }
    }

    /** A point as a triplet: a flag byte and 1 to 4 bytes of coordinate deltas. */
    protected void writePoint(GlyfTable.GlyphPoint point, BigEndianWriter flagStream, BigEndianWriter glyphStream) {
        int onCurveBit = (point.flags & 1) != 0 ? 0 : 128;
        int dx = point.deltaX, dy = point.deltaY;
        int absX = Math.abs(dx), absY = Math.abs(dy);
        int xSign = dx > 0 ? 1 : 0, ySign = dy > 0 ? 1 : 0, xySigns = xSign + 2 * ySign;
        if (dx == 0 && absY < 1280) {
            flagStream.writeByte((byte) (onCurveBit + ((absY & 0xF00) >> 7) + ySign));
            glyphStream.writeByte((byte) absY);
        } else if (dy == 0 && absX < 1280) {
            flagStream.writeByte((byte) (onCurveBit + 10 + ((absX & 0xF00) >> 7) + xSign));
            glyphStream.writeByte((byte) absX);
        } else if (absX < 65 && absY < 65) {
            flagStream.writeByte((byte) (onCurveBit + 20 + ((absX - 1) & 0x30) + (((absY - 1) & 0x30) >> 2) + xySigns));
            glyphStream.writeByte((byte) ((((absX - 1) & 0xF) << 4) | ((absY - 1) & 0xF)));
        } else if (absX < 769 && absY < 769) {
            flagStream.writeByte((byte) (onCurveBit + 84 + 12 * (((absX - 1) & 0x300) >> 8) + (((absY - 1) & 0x300) >> 6) + xySigns));
            glyphStream.writeByte((byte) (absX - 1));
            glyphStream.writeByte((byte) (absY - 1));
        } else if (absX < 4096 && absY < 4096) {
            flagStream.writeByte((byte) (onCurveBit + 120 + xySigns));
            glyphStream.writeByte((byte) (absX >> 4));
            glyphStream.writeByte((byte) (((absX & 0xF) << 4) | (absY >> 8)));
            glyphStream.writeByte((byte) absY);
        } else {
            flagStream.writeByte((byte) (onCurveBit + 124 + xySigns));
            glyphStream.writeUInt16(absX);
            glyphStream.writeUInt16(absY);
        }
    }

    /** The contours, points (as deltas), bounds and instructions of a glyph's outline. */
    protected GlyphInfo getGlyphInfo(Glyph glyph) {
        GlyphOutline outline = glyph.buildOutline();
        GlyphInfo info = new GlyphInfo();
        info.instructions = outline.instructions != null ? outline.instructions : new byte[0];
        if (outline instanceof OutlineData) {
            OutlineData o = (OutlineData) outline;
            info.contourEndPoints = o.contourEnds.clone();
            info.points = new GlyfTable.GlyphPoint[o.pointCount];
            int lastX = 0, lastY = 0;
            for (int i = 0; i < o.pointCount; i++) {
                int x = (int) Math.round(o.xs[i]), y = (int) Math.round(o.ys[i]);
                GlyfTable.GlyphPoint p = new GlyfTable.GlyphPoint();
                p.flags = (byte) (o.onCurve != null && i < o.onCurve.length && o.onCurve[i] ? 1 : 0);
                p.deltaX = x - lastX;
                p.deltaY = y - lastY;
                info.points[i] = p;
                if (i == 0) {
                    info.bounds = new BoundingBox(x, y, x, y);
                } else {
                    info.bounds = new BoundingBox(Math.min(info.bounds.getXMin(), x), Math.min(info.bounds.getYMin(), y),
                            Math.max(info.bounds.getXMax(), x), Math.max(info.bounds.getYMax(), y));
                }
                lastX = x;
                lastY = y;
            }
        }
        return info;
    }

    /** A table directory entry of a WOFF2 file. */
    static class TableRecord {
        private String name;
        private int tag;
        private int index;
        private byte flags;
        private long length;
        private long originalLength;
        private long transformLength;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            name = value;
        }

        /** The known-table index of the table. */
        public int getTag() {
            return tag;
        }

        public void setTag(int value) {
            tag = value;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int value) {
            index = value;
        }

        public byte getFlags() {
            return flags;
        }

        public void setFlags(byte value) {
            flags = value;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long value) {
            length = value;
        }

        public long getOriginalLength() {
            return originalLength;
        }

        public void setOriginalLength(long value) {
            originalLength = value;
        }

        public long getTransformLength() {
            return transformLength;
        }

        public void setTransformLength(long value) {
            transformLength = value;
        }
    }

    /** The outline data of a glyph as the transformed glyf table stores it. */
    static class GlyphInfo {
        private int[] contourEndPoints = new int[0];
        private GlyfTable.GlyphPoint[] points = new GlyfTable.GlyphPoint[0];
        private byte[] instructions = new byte[0];
        private BoundingBox bounds = new BoundingBox();

        public int getContourCount() {
            return contourEndPoints.length;
        }

        public int[] getContourEndPoints() {
            return contourEndPoints;
        }

        public GlyfTable.GlyphPoint[] getPoints() {
            return points;
        }

        public byte[] getInstructions() {
            return instructions;
        }

        public BoundingBox getBoundingBox() {
            return bounds;
        }

        public boolean isEmpty() {
            return contourEndPoints.length == 0;
        }
    }
}

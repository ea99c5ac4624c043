/*
 * Reads glyph outlines and metrics out of a TrueType glyph table and writes glyph sets back into a
 * rebuilt one. On the read side, loadGlyph picks a byte stream. parseGlyph finds each glyph
 * through the loca offsets, takes its horizontal metrics from hmtx, and hands off to the simple or
 * composite parser; the composite parser recurses through parseGlyph for each component. On the
 * write side, mergeGlyphs or copyGlyphs first call resetAll, which empties this table and marks
 * loca, hhea, hmtx, maxp and head as synthetic. Each glyph then passes through encodeGlyph, which
 * stores its bytes in glyphDataCache, and appendGlyphData, which grows loca, hmtx, hhea and maxp
 * to match. Once the table is synthetic, readData and glyphStream serve the concatenation of the
 * cached bytes instead of the original table.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.logging.Logger;
import com.aspose.page.internal.util.CloneableBase;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.system.ObjectHelper;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;

import java.util.Iterator;

public class GlyfTable extends FontTable {
    /**
     * Encoded bytes of each newly encoded glyph, in the order encodeGlyph produced them;
     * concatenated, they form the synthetic table. A glyph whose key is already in glyphKeys is
     * not added a second time.
     */
    private ObjectList<byte[]> glyphDataCache = new ObjectList<byte[]>();
    /**
     * Maps a glyphKey string to an integer. encodeGlyph stores the glyph's position in
     * glyphDataCache; cacheGlyphKey stores the source glyph id instead. Composite encoding looks
     * up component keys here to write component indices.
     */
    private MapDictionary<String, Integer> glyphKeys = new MapDictionary<String, Integer>();
    /**
     * Memoized concatenation of glyphDataCache built by glyphStream. It is reset to null whenever
     * the cache changes, so the next synthetic read rebuilds it.
     */
    private AbstractStreamSource fontStreamCache = null;

    GlyfTable(OpenTypeFont context, TrueTypeFont2 font) {
        super(context, font);
    }

    GlyfTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    /**
     * Four-character tag that identifies this table in the font's table directory.
     */
    final static String GLYF_TAG = "glyf";

    public static String getTableTag() {
        return GLYF_TAG;
    }

    static final String GLYF_NAME = "glyf";

    /**
     * Bit masks of the 16-bit flag word that precedes each component of a composite glyph; the
     * static block registers the same names and values with EnumBase as an Integer-based flag set.
     */
    @Flags
    static final class CompositeFlags extends EnumBase {
        static {
            EnumBase.register(new RegistrationEntry(CompositeFlags.class, Integer.class) {
                {
                    addConstant("ARG_1_AND_2_ARE_WORDS", 0x0001L);
                    addConstant("ARGS_ARE_XY_VALUES", 0x0002L);
                    addConstant("ROUND_XY_TO_GRID", 0x0004L);
                    addConstant("WE_HAVE_A_SCALE", 0x0008L);
                    addConstant("MORE_COMPONENTS", 0x0020L);
                    addConstant("WE_HAVE_AN_X_AND_Y_SCALE", 0x0040L);
                    addConstant("WE_HAVE_A_TWO_BY_TWO", 0x0080L);
                    addConstant("WE_HAVE_INSTRUCTIONS", 0x0100L);
                    addConstant("USE_MY_METRICS", 0x0200L);
                    addConstant("OVERLAP_COMPOUND", 0x0400L);
                }
            });
        }

        public static final int ARG_1_AND_2_ARE_WORDS = 0x0001;

        public static final int ARGS_ARE_XY_VALUES = 0x0002;

        public static final int ROUND_XY_TO_GRID = 0x0004;

        public static final int WE_HAVE_A_SCALE = 0x0008;

        /**
         * Set on every component except the last; visitComponents and parseCompositeGlyph stop
         * after the first component where it is clear.
         */
        public static final int MORE_COMPONENTS = 0x0020;

        public static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;

        public static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;

        public static final int WE_HAVE_INSTRUCTIONS = 0x0100;

        public static final int USE_MY_METRICS = 0x0200;

        public static final int OVERLAP_COMPOUND = 0x0400;

        private CompositeFlags() {
        }
    }

    /**
     * Per-point flag bits of a simple glyph outline, registered with EnumBase as a Byte-based flag
     * set.
     */
    @Flags
    static final class SimpleFlags extends EnumBase {
        static {
            EnumBase.register(new RegistrationEntry(SimpleFlags.class, Byte.class) {
                {
                    addConstant("OnCurve", 0x01L);
                    addConstant("XShortVector", 0x02L);
                    addConstant("YShortVector", 0x04L);
                    addConstant("Repeat", 0x08L);
                    // With the short-vector bit clear and this bit set, the coordinate delta is
                    // zero, as parseSimpleGlyph's coordinate loops show.
                    addConstant("PositiveXShortVector", 0x10L); // (x is short : x>0)
                    // or (x is not
                    // short : x is same as
                    // previous)
                    addConstant("PositiveYShortVector", 0x20L); // (y is short : y>0)
                    // or (y is not
                    // short : y is same as
                    // previous)
                }
            });
        }

        public static final byte ON_CURVE = 0x01;

        public static final byte X_SHORT_VECTOR = 0x02;

        public static final byte Y_SHORT_VECTOR = 0x04;

        public static final byte REPEAT = 0x08;

        public static final byte POSITIVE_X_SHORT_VECTOR = 0x10;

        public static final byte POSITIVE_Y_SHORT_VECTOR = 0x20;

        private SimpleFlags() {
        }
    }

    /** The glyph offsets of the font's loca table. */
    LocaTable2.Offsets getLocations() {
        // Resolved through the font on every call, so it follows whatever the loca table currently
        // holds; resetAll clears these values and appendGlyphData refills them.
        return getFont().getLocaTable().getOffsets();
    }

    LocaTable2.Offsets getChecksum() {
        return getLocations();
    }

    public boolean isValidGlyphIndex(int glyphIndex) {
        // numGlyphs is read as an unsigned 16-bit value, so with 300 glyphs the valid indices are
        // 0 through 299, and negative indices are always rejected.
        return (glyphIndex >= 0) && (glyphIndex < (getFont().getMaxpTable().getNumGlyphs() & 0x0000ffff));
    }

    /**
     * Returns null only for a TrueType font and an index at or above numGlyphs. Other formats skip
     * that check, and the long is truncated to int before loading.
     */
    public Glyph getGlyph(long glyphIndex) {
        // Reject indices beyond the glyph count for TrueType fonts.
        if (getTableReader().getFormat() == FontFormat.TTF && glyphIndex >= getFont().getMaxpTable().getNumGlyphs()) {
            return null;
        }
        return loadGlyph((int) glyphIndex);
    }

    /**
     * Adds to set the direct component glyph ids of the composite glyph at index, without
     * descending into components that are composites themselves. Simple or empty glyphs add
     * nothing. The glyph's length comes from consecutive loca offsets, both read as unsigned
     * 32-bit values.
     */
    void visitComponents(int index, GlyphSet set) {
        DataReader reader = new DataReader(getTableReader().getStream((int) index));
        try {
            long start = getLocations().getOffset((int) index);
            long end = getLocations().getOffset((int) (index + 1));
            long length = (end & 0xffffffffL) - (start & 0xffffffffL);
            // A zero-length loca entry marks an empty glyph with no outline, so there is nothing
            // to visit.
            if (MathUtil.abs(length) <= 0) {
                return;
            }
            long dataOffset = (glyphDataOffset() & 0xffffffffL) + (start & 0xffffffffL);
            reader.seek(dataOffset);
            // A non-negative contour count marks a simple glyph, which has no components.
            short numberOfContours = reader.readInt16();
            if (numberOfContours >= 0) {
                return;
            }
            // Skips the four 16-bit bounding-box values so the reader lands on the first component
            // record.
            reader.seek(reader.getPosition() + 8);
            while (true) {
                int flags = (int) reader.readUInt16();
                GlyphId glyphIndex = new GlyphId(((int) reader.readUInt16() & 0x0000ffff));
                if (!set.contains(glyphIndex)) {
                    set.add(glyphIndex);
                }
                // The id of the last component is added before this test exits, so the arguments
                // of that last component are never read.
                if ((flags & 0x0000ffff & CompositeFlags.MORE_COMPONENTS) == 0) {
                    break;
                }
                // Sizes of the bytes that follow the glyph index: two words or two bytes of
                // arguments, plus 2, 4 or 8 bytes of transform. For example, flags 0x00A1 (words,
                // two-by-two, more) skip 4 + 8 = 12 bytes.
                int skippedBytesCount;
                if ((flags & 0x0000ffff & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
                    skippedBytesCount = 4;
                } else {
                    skippedBytesCount = 2;
                }
                if ((flags & 0x0000ffff & CompositeFlags.WE_HAVE_A_SCALE) != 0) {
                    skippedBytesCount += 2;
                } else if ((flags & 0x0000ffff & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                    skippedBytesCount += 4;
                }
                if ((flags & 0x0000ffff & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
                    skippedBytesCount += 8;
                }
                reader.seek(reader.getPosition() + skippedBytesCount);
                if ((flags & 0x0000ffff & CompositeFlags.MORE_COMPONENTS) == 0) {
                    break;
                }
            }
        } finally {
            // Disposed in finally, so the zero-length and simple-glyph early returns release the
            // reader too.
            reader.dispose();
        }
    }

    private Glyph loadGlyph(int index) {
        Glyph result = null;
        // An original table is read through the table reader's stream for this index. A synthetic
        // one is read from the concatenated glyph cache, where loca offsets start at zero.
        AbstractStreamSource bb = !isSynthetic() ? getTableReader().getStream(index) : glyphStream();

        DataReader reader = new DataReader(bb);
        try {
            Glyph tempGlyph = null;
            // The one-element arrays serve as out parameters. callDepth starts at zero for every
            // top-level load and is shared by every recursive component parse beneath it.
            int callDepth = 0;
            Glyph[] tempGlyph_ref = new Glyph[] { tempGlyph };
            int[] callDepth_ref = new int[] { callDepth };
            parseGlyph(reader, index, tempGlyph_ref, callDepth_ref);
            tempGlyph = tempGlyph_ref[0];
            callDepth = callDepth_ref[0];
            result = tempGlyph;

            // Units per em comes from the head table, read as unsigned 32-bit, and is copied onto
            // the result so the glyph's coordinates can be scaled without a font reference.
            result.setUnitsPerEm((int) (getFont().getHeadTable().getUnitsPerEm() & 0xffffffffL));
        } catch (FontFormatException2 arg) {
            Logger.log(StringFormatter.format("parsing of glyph#{0} failed. exception: {1}",
                    new Object[] { Integer.valueOf(index), arg.toString() }));

            Glyph notNullResult = new Glyph();
            notNullResult.setUnitsPerEm((int) (getFont().getHeadTable().getUnitsPerEm() & 0xffffffffL));
            notNullResult.setParseResult(ParseResult.ParsedWithErrors);
            result = notNullResult;
        } finally {
            reader.dispose();
        }

        return result;

    }

    /**
     * Fills ref[0] with a parsed glyph and its metrics; every path assigns it, so loadGlyph always
     * gets a glyph back. A GlyphStreamSource reader holds exactly one glyph, so its whole stream
     * is the glyph's byte range; otherwise the range comes from loca entries index and index + 1.
     */
    private void parseGlyph(DataReader reader, int index, Glyph[] ref, int[] callDepth_ref) {
        long start = 0;
        long end = 0;
        if (getTableReader() instanceof GlyphStreamSource) {
            start = 0;
            end = reader.getLength();
        } else {
            start = getLocations().getOffset((int) index);
            end = getLocations().getOffset((int) (index + 1));
        }

        double leftSideBearing = 0;
        double advanceWidth = 0;
        double verticalOrigin = 0;
        double advanceHeight = 0;

        BoundingBox box = new BoundingBox();

        // Metric lookup follows the hmtx layout. A single metric gives every glyph that advance.
        // An index inside the metrics list uses its own advance and bearing. A later index below
        // numGlyphs uses the last advance and the bearing at index minus the metric count; with 10
        // metrics, glyph 12 reads leftSideBearings[2]. Without an hmtx table, all metrics stay
        // zero.
        if (getFont().getHmtxTable() != null) {
            if (getFont().getHmtxTable().getMetrics().size() == 1) {
                advanceWidth = getFont().getHmtxTable().getMetrics().get(0).getAdvanceWidth() & 0x0000ffff;
                if (getFont().getHmtxTable().getLeftSideBearings().length > 0) {
                    leftSideBearing = getFont().getHmtxTable().getLeftSideBearings()[0];
                }
            } else if (index <= getFont().getHmtxTable().getMetrics().size() - 1) {
                advanceWidth = getFont().getHmtxTable().getMetrics().get((int) index).getAdvanceWidth() & 0x0000ffff;
                leftSideBearing = getFont().getHmtxTable().getMetrics().get((int) index).getLeftSideBearing();
            } else if (index < CastHelper.castToInt32(getFont().getMaxpTable().getNumGlyphs(), 8)) {
                long idx = index - (long) getFont().getHmtxTable().getMetrics().size();
                advanceWidth = CastHelper.toDouble(getFont().getHmtxTable().getLastAdvanceWidth(), 8);
                // The range check leaves the bearing at zero when the bearing array is shorter
                // than the glyph count implies.
                if ((long) idx >= 0 && (long) idx < getFont().getHmtxTable().getLeftSideBearings().length) {
                    leftSideBearing = getFont().getHmtxTable().getLeftSideBearings()[(int) idx];
                }
            } else if (getFont().getHheaTable() != null) {
                advanceWidth = ((int) getFont().getHheaTable().getNumberOfHMetricsRaw()) & 0x0000ffff;
                long idx = index - getFont().getHmtxTable().getMetrics().size();
                if ((long) idx >= 0 && (long) idx < SystemArray.wrap(getFont().getHmtxTable().getLeftSideBearings())
                        .getLength()) {
                    leftSideBearing = getFont().getHmtxTable().getLeftSideBearings()[(int) idx];
                }
            }
        }

        // The absolute difference is nonzero for any non-empty range; glyphDataOffset adds the
        // table's file offset for an original table and zero for a synthetic one.
        if (MathUtil.abs((end & 0xffffffffL) - (start & 0xffffffffL)) > 0L) {
            long dataOffset = (glyphDataOffset() & 0xffffffffL) + (start & 0xffffffffL);
            reader.seek(dataOffset);
            // Read glyph header
            short numberOfContours = reader.readInt16();
            short xMin = reader.readInt16();
            short yMin = reader.readInt16();
            short xMax = reader.readInt16();
            short yMax = reader.readInt16();

            // The header's four 16-bit extents become the glyph bounds; empty glyphs keep the
            // default box created above.
            box = new BoundingBox();
            box.setXMin(xMin);
            box.setXMax(xMax);
            box.setYMin(yMin);
            box.setYMax(yMax);

            advanceHeight = (double) yMin;
            // Any negative contour count, not only -1, is parsed as a composite.
            if (numberOfContours > -1) {
                // simple glyph
                ref[0] = new Glyph();
                parseSimpleGlyph(reader, index, ref[0], start, numberOfContours);
            } else {
                // composite glyph
                CompositeGlyph cGlyph = new CompositeGlyph();
                // The composite gets its own empty outline data so that composite instructions
                // have somewhere to be stored.
                cGlyph.setOutlineData(GlyphOutlineData.create());
                ref[0] = cGlyph;
                parseCompositeGlyph(reader, index, callDepth_ref, cGlyph);

                // Reaching the depth limit means some components were not parsed, so the glyph is
                // flagged rather than returned as complete.
                if (callDepth_ref[0] >= 50) {
                    ref[0].setParseResult(ParseResult.ParsedWithErrors);
                }
            }
        } else {
            // An empty glyph still gets a source with zero bytes and an empty outline, so it can
            // be encoded and keyed like any other glyph.
            ref[0] = new Glyph();
            ref[0].setSource(new Glyph.GlyphSource(getTableReader(), new GlyphId(index), new byte[] {}));
            GlyphOutlineData data = GlyphOutlineData.create();
            ref[0].setOutlineData(data);
        }

        // Metrics are applied after parsing, so empty, simple and composite glyphs all receive
        // them the same way.
        ref[0].setLeftSideBearing(leftSideBearing);

        ref[0].setVerticalOrigin(verticalOrigin);

        ref[0].setAdvanceWidth(advanceWidth);
        ref[0].setAdvanceHeight(advanceHeight);
        ref[0].setBounds(box);
    }

    /**
     * Expects the reader positioned just after the 10-byte glyph header. It fills the outline
     * arrays and keeps the glyph's raw bytes as its source, so encodeGlyph can copy them back
     * unchanged.
     */
    private void parseSimpleGlyph(DataReader reader, int index, Glyph glyph, long start, short numberOfContours) {
        // A zero-contour simple glyph gets empty outline data and returns early, so no source
        // bytes are attached to it here.
        if (numberOfContours == 0) {
            GlyphOutlineData data = GlyphOutlineData.create();
            glyph.setOutlineData(data);
            return;
        }
        GlyphOutlineData actualGlyphData = GlyphOutlineData.create();
        glyph.setOutlineData(actualGlyphData);
        actualGlyphData.contourCount = numberOfContours;
        actualGlyphData.endPoints = new int[numberOfContours];
        // Read endPointsOfContours
        for (int i = 0; i < numberOfContours; i++) {
            // End-point indices are unsigned 16-bit values, each being the index of the last point
            // of its contour.
            actualGlyphData.endPoints[i] = reader.readUInt16();
        }
        // Read instructions
        int numberOfInstructions = reader.readUInt16() & 0x0000ffff;
        actualGlyphData.instructions = new byte[(int) numberOfInstructions & 0x0000ffff];

        // Short instruction runs are read byte by byte and longer ones in a single read; both fill
        // the same array of numberOfInstructions bytes.
        if (numberOfInstructions < 8) {
            for (int i = 0; i < ((int) numberOfInstructions & 0x0000ffff); i++) {
                actualGlyphData.instructions[i] = reader.readByte();
            }
        } else {
            reader.read(numberOfInstructions, actualGlyphData.instructions, 0);
        }

        // Calculate number of points
        actualGlyphData.pointCount = 0;
        // The point count is the largest end-point index plus one; end points 3 and 7 give 8
        // points.
        for (int endPt : actualGlyphData.endPoints) {
            if (actualGlyphData.pointCount < ((int) endPt & 0x0000ffff))
                actualGlyphData.pointCount = (int) endPt & 0x0000ffff;
        }
        actualGlyphData.pointCount++;
        actualGlyphData.onCurve = new boolean[actualGlyphData.pointCount];
        actualGlyphData.repeated = new boolean[actualGlyphData.pointCount];

        // Read flags
        actualGlyphData.flags = new byte[actualGlyphData.pointCount];

        // With REPEAT set, the following byte is a repeat count and the flag is copied into that
        // many more slots. For example, 0x09 followed by 3 fills four points from two bytes. The
        // bound on i drops repeats that run past the last point.
        for (int i = 0; i < actualGlyphData.pointCount; i++) {
            byte flag = reader.readByte();
            actualGlyphData.flags[i] = flag;
            if (((int) flag & 0x000000ff & SimpleFlags.REPEAT) != 0) {
                int repeats = (int) reader.readByte() & 0x000000ff;
                for (int j = 0; j < repeats && i + 1 < actualGlyphData.pointCount; j++) {
                    i++;
                    actualGlyphData.flags[i] = flag;
                }
            }
        }

        short tempX;
        actualGlyphData.xs = new double[actualGlyphData.pointCount];
        tempX = 0;
        // Each point's x is a delta added to a running 16-bit total, so coordinates are absolute
        // after this loop; short arithmetic wraps on overflow. For example, a 2-byte delta of 100,
        // then flag 0x02 with byte 20 (meaning -20), then flag 0x10, give xs 100, 80, 80.
        for (int i = 0; i < actualGlyphData.pointCount; i++) {
            short x = 0;
            byte flag = actualGlyphData.flags[i];

            if (((int) flag & 0x000000ff & SimpleFlags.X_SHORT_VECTOR) != 0) {
                if (((int) flag & 0x000000ff & SimpleFlags.POSITIVE_X_SHORT_VECTOR) != 0) {
                    x = (short) ((int) reader.readByte() & 0x000000ff);
                } else {
                    x = (short) (-1 * ((int) reader.readByte() & 0x000000ff));
                }
            } else {
                if (((int) flag & 0x000000ff & SimpleFlags.POSITIVE_X_SHORT_VECTOR) != 0) {
                    x = 0;
                } else {
                    x = reader.readInt16();
                }
            }
            tempX += x;
            actualGlyphData.xs[i] = (double) tempX;
        }

        short tempY;
        actualGlyphData.ys = new double[actualGlyphData.pointCount];
        tempY = 0;
        // The y deltas follow all x deltas in the stream and are decoded the same way, using the Y
        // bits of each point's flag.
        for (int i = 0; i < actualGlyphData.pointCount; i++) {
            short y = 0;
            byte flag = actualGlyphData.flags[i];
            if (((int) flag & 0x000000ff & SimpleFlags.Y_SHORT_VECTOR) != 0) {
                if (((int) flag & 0x000000ff & SimpleFlags.POSITIVE_Y_SHORT_VECTOR) != 0) {
                    y = (short) ((int) reader.readByte() & 0x000000ff);
                } else {
                    y = (short) (-1 * ((int) reader.readByte() & 0x000000ff));
                }
            } else {
                if (((int) flag & 0x000000ff & SimpleFlags.POSITIVE_Y_SHORT_VECTOR) != 0) {
                    y = 0;
                } else {
                    y = reader.readInt16();
                }
            }
            tempY += y;
            actualGlyphData.ys[i] = ((double) tempY);
        }
        // After the coordinates, the reader seeks back to the glyph's start and reads everything
        // from the header through the last y delta. Any padding after the coordinates is not
        // included, so the kept bytes form exactly one complete glyph record.
        long glyphDataStart = reader.getPosition();
        reader.seek((glyphDataOffset() & 0xffffffffL) + (start & 0xffffffffL));

        byte[] glyphData = reader.readBytes((int) ((glyphDataStart & 0xffffffffL)
                - ((glyphDataOffset() & 0xffffffffL) + (start & 0xffffffffL))));
        glyph.setSource(new Glyph.GlyphSource(getTableReader(), new GlyphId(index), glyphData));
    }

    /**
     * Glyphs with an EMPTY source have no key, so they never count as cached.
     */
    boolean isCached(Glyph glyph) {
        if (glyph.getSource() != Glyph.GlyphSource.EMPTY) {
            String key = glyphKey(glyph);
            return this.glyphKeys.containsKey(key);
        }

        return false;
    }

    /**
     * Returns the integer stored under the glyph's key: a cache position when encodeGlyph stored
     * it, a glyph id when cacheGlyphKey did. The glyph should have a key present, as isCached
     * checks.
     */
    int getCachedIndex(Glyph glyph) {
        String key = glyphKey(glyph);
        int result = this.glyphKeys.get(key);
        return result;
    }

    /**
     * Parses component records after the composite header, recursing into each component through
     * parseGlyph. callDepth is incremented once per composite and never decremented, so the limit
     * of 50 counts every composite parsed during one top-level load, not just nesting depth.
     */
    private void parseCompositeGlyph(DataReader reader, int index, int[] callDepth_ref, CompositeGlyph glyph) {
        callDepth_ref[0] = callDepth_ref[0] + 1;
        int flags;
        while (true) {
            flags = (int) reader.readUInt16();
            int glyphIndex = (int) reader.readUInt16() & 0x0000ffff;
            short argument1;
            short argument2;

            // Arguments are two signed 16-bit words when ARG_1_AND_2_ARE_WORDS is set, otherwise
            // two single bytes widened to short.
            if (((int) flags & 0x0000ffff & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
                argument1 = reader.readInt16();
                argument2 = reader.readInt16();
            } else {
                argument1 = (short) reader.readByte();
                argument2 = (short) reader.readByte();
            }

            FontOutline transform = new FontOutline();

            // A uniform scale sets A and D alike, a separate scale sets them independently, and a
            // two-by-two sets all four; only one of these readings is taken. Entries that are not
            // read keep the values FontOutline starts with.
            if (((int) flags & 0x0000ffff & CompositeFlags.WE_HAVE_A_SCALE) != 0) {
                transform.setA(reader.readF2Dot14());
                transform.setD(transform.getA());
            } else if (((int) flags & 0x0000ffff & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                transform.setA(reader.readF2Dot14());
                transform.setD(reader.readF2Dot14());
            } else if (((int) flags & 0x0000ffff & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
                transform.setA(reader.readF2Dot14());
                transform.setB(reader.readF2Dot14());
                transform.setC(reader.readF2Dot14());
                transform.setD(reader.readF2Dot14());
            }

            // Scale factors are derived from the matrix. Each axis takes the larger absolute entry
            // of its row, is doubled when the absolute values compared here are equal, and, for
            // x/y offset arguments, is multiplied by the matching argument.
            transform.setScaleX(MathUtil.max(MathUtil.abs(transform.getA()), MathUtil.abs(transform.getB())));
            transform.setScaleY(MathUtil.max(MathUtil.abs(transform.getC()), MathUtil.abs(transform.getD())));

            if (MathUtil.abs(MathUtil.abs(transform.getA()) - MathUtil.abs(transform.getC())) <= 0.0) {
                transform.setScaleX(2.0 * transform.getScaleX());
            }

            if (MathUtil.abs(MathUtil.abs(transform.getB()) - MathUtil.abs(transform.getD())) <= 0.0) {
                transform.setScaleY(2.0 * transform.getScaleY());
            }

            if (((int) flags & 0x0000ffff & CompositeFlags.ARGS_ARE_XY_VALUES) != 0) {
                transform.setScaleX(transform.getScaleX() * argument1);
                transform.setScaleY(transform.getScaleY() * argument2);
            }

            // parseGlyph may seek the shared reader elsewhere to read the component, so the
            // position is saved here and restored before the next component record.
            long currentPosition = reader.getPosition();
            // Stops before recursing once the limit is reached, so deeply nested or cyclic
            // component chains cannot recurse without end.
            if (callDepth_ref[0] >= 50) {
                // Interrupt to prevent stack overflow.
                break;
            }

            // A component that names its own glyph is skipped, since parsing it would re-enter
            // this same composite.
            if (index != glyphIndex) {
                Glyph glyphRef = null;
                // A GlyphStreamSource holds one glyph per stream, so the component is read from
                // its own stream; when no stream exists for that id, the component is dropped.
                if (getTableReader() instanceof GlyphStreamSource) {
                    AbstractStreamSource bb = ((GlyphStreamSource) getTableReader()).getStream(glyphIndex);
                    if (bb != null) {
                        DataReader reader2 = new DataReader(bb);
                        try {
                            Glyph[] glyphRef_ref = new Glyph[] { glyphRef };
                            parseGlyph(reader2, glyphIndex, glyphRef_ref, callDepth_ref);
                            glyphRef = glyphRef_ref[0];
                        } finally {
                            reader2.dispose();
                        }
                    }
                } else {
                    Glyph[] glyphRef_ref = new Glyph[] { glyphRef };
                    parseGlyph(reader, glyphIndex, glyphRef_ref, callDepth_ref);
                    glyphRef = glyphRef_ref[0];
                }
                // Only components that parsed to a glyph are added, carrying the transform, the
                // original flags and both arguments for re-encoding.
                if (glyphRef != null) {
                    glyph.getComponents()
                            .add(new GlyphComponent(glyphRef, transform, flags, argument1, argument2));
                }
            }
            reader.seek(currentPosition);
            if (!(((int) flags & 0x0000ffff & CompositeFlags.MORE_COMPONENTS) != 0)) {
                break;
            }
        }
        // Instructions follow the last component, and only that component's flags decide whether
        // they are present; the count is an unsigned 16-bit value.
        if (((int) flags & 0x0000ffff & CompositeFlags.WE_HAVE_INSTRUCTIONS) != 0) {
            byte[] instructions = new byte[(int) reader.readUInt16() & 0x0000ffff];

            for (int i = 0; i < instructions.length; i++) {
                instructions[i] = reader.readByte();
            }
            ((GlyphOutlineData) glyph.getOutlineData()).instructions = instructions;
            // With hinting enabled, the font program runs first to set up a shared state, and the
            // glyph is registered with that state before its own program runs.
            try {
                if (getTableReader().getLoader().isEnabled()) {
                    HintingSession session = new HintingSession(getFont().getFpgmTable().getBytes(),
                            getFont().getFpgmTable().getTableReader());
                    session.run();
                    session.state.register(glyph);
                    new HintingSession(glyph, getTableReader(), session.state).run();
                }
            } catch (RuntimeException exp) {
                // Hinting failures propagate unless error handling is Tolerant; in that mode they
                // are reported and the parsed glyph is kept.
                if (FontOptions.getInstance().getErrorHandling() != FontOptions.ErrorHandling.Tolerant) {
                    throw exp;
                }
                ServiceLocator.getInstance().getCacheStrategy().getErrorReporter().reportException(exp);
            }
        }
        // The source carries no bytes, so encodeGlyph never reuses a composite's original data and
        // instead rebuilds it from its components.
        glyph.setSource(new Glyph.GlyphSource(getTableReader(), new GlyphId(index), null));
    }

    /**
     * Stores the source glyph id, not a cache position, under the glyph's key. The key is returned
     * so the caller can later drop it with removeCacheKey.
     */
    String cacheGlyphKey(Glyph glyph) {
        String key = glyphKey(glyph);
        this.glyphKeys.put(key, ((int) ((GlyphId) glyph.getSource().getGlyphId()).getValue()));
        return key;
    }

    void removeCacheKey(String key) {
        this.glyphKeys.removeKey(key);
    }

    /**
     * Produces the table bytes for g in bytes_ref[0]. updateCmap_ref[0] is set false when the key
     * is already known, in which case the stored bytes are returned and nothing is appended.
     * Otherwise it is set true, the bytes are appended to glyphDataCache, the stream cache is
     * invalidated and the key is mapped to the new position. A glyph with a null key is encoded
     * afresh every time.
     */
    void encodeGlyph(Glyph g, byte[][] bytes_ref, boolean[] updateCmap_ref) {
        String glyphKey = glyphKey(g);
        if (glyphKey != null && this.glyphKeys.containsKey(glyphKey)) {
            int index = this.glyphKeys.get(glyphKey);
            // The stored integer is masked to 16 bits and used as a position in glyphDataCache.
            bytes_ref[0] = this.glyphDataCache.get((int) index & 0x0000ffff);
            updateCmap_ref[0] = false;
        } else {

            // A glyph that failed to parse is stored as zero bytes, which makes it an empty glyph
            // in the rebuilt loca.
            if (g.getParseResult() == ParseResult.ParsedWithErrors) {
                bytes_ref[0] = new byte[] {};
                this.glyphDataCache.add(bytes_ref[0]);
                fontStreamCache = null;

                updateCmap_ref[0] = true;

                if (glyphKey != null) {
                    this.glyphKeys.put(glyphKey, (this.glyphDataCache.size() - 1));
                }

                return;
            }
            boolean hasInstructions = false;
            byte[] instructions = null;

            GlyphOutlineData data = null;
            if (g.getOutlineData() instanceof GlyphOutlineData) {
                data = (GlyphOutlineData) g.getOutlineData();
            }

            // Instructions are carried over only when the outline data is a GlyphOutlineData with
            // a non-empty array.
            if (data != null && data.instructions != null && data.instructions.length > 0) {
                hasInstructions = true;
                instructions = data.instructions;
            }

            CompositeGlyph CGlyph = CastHelper.tryCast(g, CompositeGlyph.class);
            // Original bytes are copied only for a non-composite glyph whose source table resolves
            // to the same underlying font data as this table, as isSameSource checks.
            if (CGlyph == null && getTableReader().getStream() != null
                    && g.getSource() != Glyph.GlyphSource.EMPTY
                    && isSameSource(getTableReader(), g.getSource().getTable())) {
                // reuse the original glyph bytes from the same source
                bytes_ref[0] = g.getSource().getData();
            } else if (CGlyph != null && CGlyph.getComponents().size() > 0) {
                // write composite glyph data
                ByteStream bs = new ByteStream();
                try {
                    BigEndianWriter wr = new BigEndianWriter(bs);
                    try {
                        // contour count
                        wr.writeInt16(((short) 0xffff));

                        // xMin
                        wr.writeInt16(((short) g.getBounds().getXMin()));

                        // yMin
                        wr.writeInt16(((short) g.getBounds().getYMin()));

                        // xMax
                        wr.writeInt16(((short) g.getBounds().getXMax()));

                        // yMax
                        wr.writeInt16(((short) g.getBounds().getYMax()));

                        // Component flags keep only the original words and x/y-offset bits and
                        // always add WE_HAVE_A_TWO_BY_TWO, since all four matrix entries are
                        // written. MORE_COMPONENTS goes on every component but the last, and
                        // WE_HAVE_INSTRUCTIONS on the last when there are instructions. Original
                        // flags 0x0223 on the first of two components become 0x00A3.
                        for (int i = 0; i < CGlyph.getComponents().size(); i++) {
                            GlyphComponent c = CGlyph.getComponents().get(i);
                            // flags
                            int componentFlags = ((int) c.getFlags() & 0x00000001) | 0x00000080
                                    | ((int) c.getFlags() & 0x00000002);
                            if (i < CGlyph.getComponents().size() - 1) {
                                componentFlags |= 0x00000020;
                            } else if (hasInstructions) {
                                componentFlags |= 0x00000100;
                            }
                            wr.writeUInt16(componentFlags);

                            // index
                            String componentKey = glyphKey(CGlyph.getComponents().get(i).getGlyph());
                            // The component index is whatever glyphKeys holds for the component,
                            // so each component must already be keyed, by an earlier encodeGlyph
                            // or cacheGlyphKey, before its composite is encoded.
                            wr.writeUInt16(this.glyphKeys.get(componentKey));

                            short argument1 = c.getAnchorPoint1();
                            short argument2 = c.getAnchorPoint2();

                            // ARG_1_AND_2_ARE_WORDS
                            if ((componentFlags & 0x00000001) != 0) {
                                wr.writeInt16(((short) argument1));
                                wr.writeInt16(((short) argument2));
                            } else {
                                wr.writeByte(((byte) argument1));
                                wr.writeByte(((byte) argument2));
                            }

                            // WE_HAVE_A_TWO_BY_TWO
                            wr.writeF2Dot14(c.getTransform().getA());
                            wr.writeF2Dot14(c.getTransform().getB());
                            wr.writeF2Dot14(c.getTransform().getC());
                            wr.writeF2Dot14(c.getTransform().getD());
                        }

                        // instruction length
                        if (hasInstructions) {
                            wr.writeUInt16(instructions.length);

                            // instruction data
                            for (int i = 0; i < instructions.length; i++) {
                                wr.writeSignedByte(instructions[i]);
                            }
                        }
                    } finally {
                        wr.dispose();
                    }
                    bs.flush();
                    bytes_ref[0] = bs.toArray();
                } finally {
                    bs.dispose();
                }
            } else {

                // write simple glyph
                ObjectList<ContourPoints> contours = toContours(g.getPath());
                ByteStream bs = new ByteStream();
                try {
                    BigEndianWriter wr = new BigEndianWriter(bs);
                    try {
                        if (contours.size() > 0) {
                            // contour count
                            wr.writeInt16(((short) contours.size()));

                            // xMin
                            wr.writeInt16(((short) g.getBounds().getXMin()));

                            // yMin
                            wr.writeInt16(((short) g.getBounds().getYMin()));

                            // xMax
                            wr.writeInt16(((short) g.getBounds().getXMax()));

                            // yMax
                            wr.writeInt16(((short) g.getBounds().getYMax()));

                            // end of contour
                            int endOfContourIndex = 0;
                            // End points are cumulative indices of each contour's last point;
                            // contours of 4 and 3 points write 3 and 6.
                            for (ContourPoints contour : contours) {
                                endOfContourIndex += contour.size();
                                wr.writeUInt16((endOfContourIndex - 1));
                            }

                            // instruction length
                            if (!hasInstructions) {
                                wr.writeUInt16(0);
                            } else {
                                wr.writeUInt16(instructions.length);

                                // instruction data
                                for (int i = 0; i < instructions.length; i++) {
                                    wr.writeSignedByte(instructions[i]);
                                }
                            }

                            // on off flags
                            for (ContourPoints contour : contours) {
                                // One flag byte per point without REPEAT compression. toContours
                                // sets only ON_CURVE or nothing, so no short-vector bits are set
                                // and the reader takes every delta below as a 16-bit value.
                                for (int i = 0; i < contour.size(); i++) {
                                    wr.writeSignedByte(contour.getItem(i).copy().flags);
                                }
                            }

                            // delta x
                            for (ContourPoints contour : contours) {
                                for (int i = 0; i < contour.size(); i++) {
                                    wr.writeInt16(((short) contour.getItem(i).copy().deltaX));

                                }
                            }

                            // delta y
                            for (ContourPoints contour : contours) {
                                for (int i = 0; i < contour.size(); i++) {
                                    wr.writeInt16(((short) contour.getItem(i).copy().deltaY));
                                }
                            }
                        }
                    } finally {
                        wr.dispose();
                    }
                    bs.flush();
                    bytes_ref[0] = bs.toArray();
                } finally {
                    bs.dispose();
                }
            }

            this.glyphDataCache.add(bytes_ref[0]);
            fontStreamCache = null;

            updateCmap_ref[0] = true;

            if (glyphKey != null) {
                this.glyphKeys.put(glyphKey, (this.glyphDataCache.size() - 1));
            }
        }

    }

    /**
     * Builds "tableHash-glyphId" from the source table's hash code and glyph id, for example
     * "12345-7"; an EMPTY source has no key and yields null.
     */
    private static String glyphKey(Glyph g) {
        if (g.getSource() != Glyph.GlyphSource.EMPTY) {
            int tableHashCode = g.getSource().getTable().hashCode();
            long index = ((GlyphId) g.getSource().getGlyphId()).getValue();
            return StringFormatter.format("{0}-{1}", new Object[] { Integer.valueOf(tableHashCode), Long.valueOf(index) });
        } else {
            return null;
        }
    }

    /**
     * One encoded outline point: its flag byte and its x and y deltas from the previous point.
     * Copies and equality use all three fields.
     */
    static class GlyphPoint extends CloneableBase {
        public byte flags;

        public int deltaX;

        public int deltaY;

        public GlyphPoint() {
        }

        public void copyTo(GlyphPoint o) {
            o.flags = flags;
            o.deltaX = deltaX;
            o.deltaY = deltaY;
        }

        /** The point itself: its flags and its deltas from the previous point. */
        public GlyphPoint getPoint() {
            return this;
        }

        public GlyphPoint copy() {
            GlyphPoint o = new GlyphPoint();
            this.copyTo(o);
            return o;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean isEqualTo(GlyphPoint obj) {
            return obj.flags == this.flags &&
                obj.deltaX == this.deltaX &&
                obj.deltaY == this.deltaY;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof GlyphPoint)) {
                return false;
            }
            return isEqualTo((GlyphPoint) obj);
        }

        public static boolean areEqual(GlyphPoint left, GlyphPoint right) {
            return left.equals(right);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((GlyphPoint) o);
        }
    }

    /**
     * The encoded points of one contour, in outline order.
     */
    static class ContourPoints extends ObjectList<GlyphPoint> {
    }

    /**
     * Holds a contour reference; copyTo shares the same list rather than copying its points, and
     * equality compares the contours.
     */
    private static class ContourWrapper extends CloneableBase {
        private ContourPoints contour;

        public ContourWrapper() {
        }

        public ContourWrapper(ContourPoints contour) {
            this.contour = contour;
        }

        public void copyTo(ContourWrapper o) {
            o.contour = contour;
        }

        public ContourWrapper copy() {
            ContourWrapper o = new ContourWrapper();
            this.copyTo(o);
            return o;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean isEqualTo(ContourWrapper obj) {
            return ObjectHelper.nullableEquals(obj.contour, this.contour);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ContourWrapper)) {
                return false;
            }
            return isEqualTo((ContourWrapper) obj);
        }

        public static boolean areEqual(ContourWrapper left, ContourWrapper right) {
            return left.equals(right);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((ContourWrapper) o);
        }
    }

    /**
     * Stores the point as a delta from the previous point and then advances the shared last
     * position. Deltas therefore chain across contours, so a new contour's first point is relative
     * to the previous contour's last point. From (100,0) to (150,40), the stored delta is (50,40).
     */
    private static void addContourPoint(ContourPoints contours, int x, int y, byte flags, int[] lastX_ref,
            int[] lastY_ref) {
        GlyphPoint p = new GlyphPoint();
        p.flags |= flags;
        p.deltaX = (int) x - lastX_ref[0];
        p.deltaY = (int) y - lastY_ref[0];
        contours.add(p.copy());

        lastX_ref[0] = x;
        lastY_ref[0] = y;
    }

    /**
     * Turns a path into encoded contours, with coordinates truncated to int. Each ClosePathSegment
     * ends the current contour, and the next item of any kind opens a new one, even an item of a
     * type this method ignores. Moves and points become on-curve points.
     */
    static ObjectList<ContourPoints> toContours(ItemList itemList) {
        ObjectList<ContourPoints> contours = new ObjectList<ContourPoints>();
        int lastX = 0;
        int lastY = 0;

        ContourPoints current = null;

        for (Transformable item : itemList.getItems()) {
            if (item instanceof ClosePathSegment) {
                // start a new contour
                current = null;
                continue;
            }

            if (current == null) {
                current = new ContourPoints();
                contours.add(current);
            }

            MoveSegment move;
            if ((move = CastHelper.tryCast(item, MoveSegment.class)) != null) {
                int[] _lastX = new int[] { lastX };
                int[] _lastY = new int[] { lastY };
                addContourPoint(current, (int) move.getX(), (int) move.getY(),
                        SimpleFlags.ON_CURVE, _lastX, _lastY);
                lastX = _lastX[0];
                lastY = _lastY[0];
                continue;
            }

            PointTransform point;
            if ((point = CastHelper.tryCast(item, PointTransform.class)) != null) {
                int[] _lastX = new int[] { lastX };
                int[] _lastY = new int[] { lastY };
                addContourPoint(current, (int) point.getX(), (int) point.getY(),
                        SimpleFlags.ON_CURVE, _lastX, _lastY);
                lastX = _lastX[0];
                lastY = _lastY[0];
                continue;
            }

            CurveSegment curve;
            // A cubic curve becomes two off-curve control points and its on-curve end. The first
            // control is (start + 3 * c1) / 4 and the second (end + 3 * c2) / 4. With start (0,0),
            // c1 (40,0), c2 (100,60) and end (100,100), the points are (30,0), (100,70) and
            // (100,100).
            if ((curve = CastHelper.tryCast(item, CurveSegment.class)) != null) {
                int startX = lastX;
                int startY = lastY;

                int[] _lastX = new int[] { lastX };
                int[] _lastY = new int[] { lastY };
                addContourPoint(current,
                        (int) ((startX + 3.0 * curve.getX1()) / 4.0),
                        (int) ((startY + 3.0 * curve.getY1()) / 4.0),
                        (byte) 0, _lastX, _lastY);
                lastX = _lastX[0];
                lastY = _lastY[0];

                _lastX = new int[] { lastX };
                _lastY = new int[] { lastY };
                addContourPoint(current,
                        (int) ((curve.getX3() + 3.0 * curve.getX2()) / 4.0),
                        (int) ((curve.getY3() + 3.0 * curve.getY2()) / 4.0),
                        (byte) 0, _lastX, _lastY);
                lastX = _lastX[0];
                lastY = _lastY[0];

                _lastX = new int[] { lastX };
                _lastY = new int[] { lastY };
                addContourPoint(current, (int) curve.getX3(),
                        (int) curve.getY3(), SimpleFlags.ON_CURVE, _lastX, _lastY);
                lastX = _lastX[0];
                lastY = _lastY[0];
            }
        }

        return contours;
    }

    /**
     * Rebuilds the table from two glyph maps, interleaving them by key the way a merge step does:
     * at each turn, the side whose current key is smaller emits glyphs until it passes the other
     * side's key. Old keys 0, 1, 5 and new keys 2, 3 come out as 0, 1, 2, 3, 5. Each glyph's new
     * index is its output position.
     */
    void mergeGlyphs(Dictionary2<Integer, Glyph> oldFontGlyphs, Dictionary2<Integer, Glyph> newFontGlyphs) {
        // Everything is cleared before encoding, so glyph indices and metrics are counted from
        // zero.
        this.resetAll();

        Iterator<Integer> oldPos = oldFontGlyphs.keys().iterator();
        Iterator<Integer> newPos = newFontGlyphs.keys().iterator();

        if (oldFontGlyphs.size() == 0) {
            this.copyGlyphs(newFontGlyphs);
            return;
        }

        if (newFontGlyphs.size() == 0) {
            this.copyGlyphs(oldFontGlyphs);
            return;
        }

        int oldGlyphIndex = 0;
        boolean isOldNext = false;

        int newGlyphIndex = 0;
        boolean isNewNext = false;

        if (oldPos.hasNext()) {
            isOldNext = true;
            oldGlyphIndex = (int) oldPos.next();
        } else {
            isOldNext = false;
            // Integer.MAX_VALUE stands for an exhausted side, so the other side's less-than test
            // passes for every remaining key.
            oldGlyphIndex = Integer.MAX_VALUE;
        }

        if (newPos.hasNext()) {
            isNewNext = true;
            newGlyphIndex = (int) newPos.next();
        } else {
            isNewNext = false;
            newGlyphIndex = Integer.MAX_VALUE;
        }

        while (isOldNext || isNewNext) {
            byte[] data = null;
            boolean hasChanges = false;

            if (isOldNext && oldGlyphIndex < newGlyphIndex) {
                while (oldGlyphIndex < newGlyphIndex) {
                    byte[][] data_ref = new byte[][] { data };
                    boolean[] hasChanges_ref = new boolean[] { hasChanges };

                    this.encodeGlyph(oldFontGlyphs.get(oldGlyphIndex), data_ref, hasChanges_ref);

                    data = data_ref[0];
                    hasChanges = hasChanges_ref[0];

                    this.appendGlyphData(oldFontGlyphs.get(oldGlyphIndex), data);

                    if (!oldPos.hasNext()) {
                        isOldNext = false;
                        oldGlyphIndex = Integer.MAX_VALUE;
                        break;
                    }
                    oldGlyphIndex = (int) oldPos.next();
                }
            } else if (isNewNext) {
                while (newGlyphIndex < oldGlyphIndex) {
                    byte[][] data_ref = new byte[][] { data };
                    boolean[] hasChanges_ref = new boolean[] { hasChanges };
                    this.encodeGlyph(newFontGlyphs.get(newGlyphIndex), data_ref, hasChanges_ref);
                    data = data_ref[0];
                    hasChanges = hasChanges_ref[0];

                    this.appendGlyphData(newFontGlyphs.get(newGlyphIndex), data);

                    if (!newPos.hasNext()) {
                        isNewNext = false;
                        newGlyphIndex = Integer.MAX_VALUE;
                        break;
                    }
                    newGlyphIndex = (int) newPos.next();
                }
            }
        }
    }

    /**
     * Encodes and appends every glyph in the key order of the map, giving new indices in that same
     * order.
     */
    private void copyGlyphs(Dictionary2<Integer, Glyph> glyfs) {

        Iterator<Integer> glyhpsPos = glyfs.keys().iterator();
        while (glyhpsPos.hasNext()) {
            Integer glyphIndex = (int) glyhpsPos.next();
            byte[] data = null;
            boolean hasChanges = false;
            byte[][] data_ref = new byte[][] { data };
            boolean[] hasChanges_ref = new boolean[] { hasChanges };
            this.encodeGlyph(glyfs.get(glyphIndex), data_ref, hasChanges_ref);

            data = data_ref[0];
            hasChanges = hasChanges_ref[0];
            this.appendGlyphData(glyfs.get(glyphIndex), data);
        }
    }

    /**
     * Records one output glyph. The first call seeds loca with offset 0, so loca always holds one
     * more offset than there are glyphs, and each new offset is the previous one plus the data
     * length. Lengths 20, 0 and 36 give offsets 0, 20, 20, 56.
     */
    private void appendGlyphData(Glyph originalGlyph, byte[] data) {
        if (getLocations().getCount() == 0) {
            getLocations().addOffset(0L);
        }
        long lastGlyphOffset = getLocations()
                .getOffset(getLocations().getCount() - 1);
        getLocations().addOffset((lastGlyphOffset + data.length));

        // Every appended glyph gets a full hmtx metric, with the advance truncated to int and the
        // bearing to short, so numberOfHMetrics, the metrics list and numGlyphs all grow together.
        this.getFont().getHheaTable().setNumberOfHMetrics(this.getFont().getHheaTable().getNumberOfHMetrics() + 1);
        this.getFont().getHmtxTable().getMetrics().add(new HorizontalMetricsTable.HorizontalMetric(
                (int) originalGlyph.getAdvanceWidthValue(), ((short) (int) originalGlyph.getLeftSideBearing())));

        this.getFont().getMaxpTable().setNumGlyphs(this.getFont().getMaxpTable().getNumGlyphs() + 1);
    }

    /** Clears the glyphs: see resetAll. */
    void reset() {
        resetAll();
    }

    /**
     * Empties this table's caches and the font's loca, hhea metric count, hmtx metrics and maxp
     * glyph count, and marks those tables, head and this table synthetic. After this call, glyph
     * reads and readData use the rebuilt cache instead of the original font stream.
     */
    void resetAll() {
        this.glyphDataCache.clear();
        this.fontStreamCache = null;
        this.glyphKeys.clear();
        this.getFont().getLocaTable().setSynthetic(true);

        // Zero loca
        getLocations().getValues().clear();

        // Reset hhea
        this.getFont().getHheaTable().setSynthetic(true);
        this.getFont().getHheaTable().setNumberOfHMetrics(0);

        // Reset hmtx
        this.getFont().getHmtxTable().setSynthetic(true);
        this.getFont().getHmtxTable().getMetrics().clear();

        // Reset maxp
        this.getFont().getMaxpTable().setSynthetic(true);
        this.getFont().getMaxpTable().setNumGlyphs(0);

        this.getFont().getHeadTable().setSynthetic(true);

        setSynthetic(true);
    }

    /**
     * Forces glyphStream to rebuild the concatenated bytes on its next call.
     */
    void resetStreamCache() {
        this.fontStreamCache = null;
    }

    /**
     * For an original table, loca offsets are relative to the table start, so the table's file
     * offset is added. The synthetic stream holds only the table's bytes, so no offset applies.
     */
    private long glyphDataOffset() {
        if (!isSynthetic()) {
            return getOffset();
        }

        return 0;
    }

    @Override
    void readData(byte[][] data_ref, long[] startOffset_ref, long[] length_ref) {
        // A synthetic table is serialized as the cached glyph bytes in order, which is the same
        // layout whose offsets appendGlyphData recorded in loca.
        if (!isSynthetic()) {
            super.readData(data_ref, startOffset_ref, length_ref);
        } else {
            ByteStream bs = new ByteStream();
            try {
                BigEndianWriter wr = new BigEndianWriter(bs, true);
                try {
                    for (byte[] data : this.glyphDataCache) {
                        wr.writeBytes(data);
                    }

                    finishTable(wr, bs, data_ref, startOffset_ref, length_ref);
                } finally {
                    wr.dispose();
                }
            } finally {
                bs.dispose();
            }
        }
    }

    /**
     * Builds the concatenation of glyphDataCache once and reuses it until encodeGlyph, resetAll or
     * resetStreamCache clears it.
     */
    private AbstractStreamSource glyphStream() {
        if (fontStreamCache != null) {
            return fontStreamCache;
        }

        byte[] data = null;
        ByteStream bs = new ByteStream();
        try {
            BigEndianWriter wr = new BigEndianWriter(bs, true);
            try {
                for (byte[] d : this.glyphDataCache) {
                    wr.writeBytes(d);
                }
            } finally {
                wr.dispose();
            }

            data = bs.getBuffer();
        } finally {
            bs.dispose();
        }

        this.fontStreamCache = new ByteSource(data);
        return fontStreamCache;
    }

    /**
     * Returns the stream glyphStream last built; throws if none has been built since the cache was
     * last invalidated.
     */
    AbstractStreamSource getNewFontStream() {
        if (this.fontStreamCache == null) {
            throw new RuntimeException("Stream source for new font is not found.");
        }

        return fontStreamCache;
    }

    /**
     * Two table records count as the same source when their locators have equal path and key,
     * their streams are both readable and seekable and of equal length, and the records share a
     * tag and index. The streams opened for the check are disposed on every path.
     */
    private boolean isSameSource(TableRecord left, TableRecord right) {
        BaseStream leftStream = null;
        BaseStream rightStream = null;

        try {
            if (left == null || right == null)
                return false;

            if (left.getLocator() == null || right.getLocator() == null)
                return false;

            if (!ObjectHelper.nullableEquals(left.getLocator().getPath(), right.getLocator().getPath()))
                return false;

            if (!ObjectHelper.nullableEquals(left.getLocator().getKey(), right.getLocator().getKey()))
                return false;

            leftStream = left.getLocator().getStreamSource().getStream();
            rightStream = right.getLocator().getStreamSource().getStream();

            if (!leftStream.canRead() || !rightStream.canRead() ||
                    !leftStream.canSeek() || !rightStream.canSeek())
                return false;

            if (leftStream.getLength() != rightStream.getLength())
                return false;

            TableRecordInfo leftInfo = left.getRecordInfo();
            TableRecordInfo rightInfo = right.getRecordInfo();

            if (!ObjectHelper.nullableEquals(leftInfo.getTag(), rightInfo.getTag()))
                return false;

            if (leftInfo.getIndex() != rightInfo.getIndex())
                return false;

            return true;
        } finally {
            if (leftStream != null)
                leftStream.dispose();
            if (rightStream != null)
                rightStream.dispose();
        }
    }
}

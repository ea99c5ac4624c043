package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.ByteStream;

/**
 * The 'loca' table stores the offsets to the locations of the glyphs in the 'glyf' table.
 */
public class LocaTable2 extends FontTable {
    static final String TAG = "loca";
    static final String TABLE_NAME = "loca";

    private Offsets offsets;

    LocaTable2(OpenTypeFont font, TrueTypeFont2 ttf) {
        super(font, ttf);
    }

    LocaTable2(TableRecord tableRecord, long offset, long length, long checksum) {
        super(tableRecord, offset, length, checksum);
    }

    public static String tag() {
        return TAG;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getTableTag() {
        return TAG;
    }

    Offsets getOffsets() {
        load();
        if (offsets == null) {
            offsets = new Offsets(1);
        }
        return offsets;
    }

    public Offsets getGlyphOffsets() {
        return getOffsets();
    }

    // The glyphs the offsets locate are kept by the glyf table; these reach them from loca.

    private String nextGlyphName;
    private final java.util.Map<Integer, String> glyphNames = new java.util.HashMap<Integer, String>();

    public boolean isValidGlyphIndex(int index) {
        return getFont().getGlyfTable().isValidGlyphIndex(index);
    }

    public Glyph getGlyph(long index) {
        return getFont().getGlyfTable().getGlyph(index);
    }

    boolean containsGlyph(Glyph glyph) {
        return getFont().getGlyfTable().isCached(glyph);
    }

    int getGlyphIndex(Glyph glyph) {
        return getFont().getGlyfTable().getCachedIndex(glyph);
    }

    /**
     * Encodes the glyph into the glyf data; appended tells whether new data was added. A name set
     * by setNextGlyphName is given to the glyph.
     */
    void addGlyph(Glyph glyph, byte[][] data, boolean[] appended) {
        getFont().getGlyfTable().encodeGlyph(glyph, data, appended);
        if (nextGlyphName != null) {
            glyphNames.put(getFont().getMaxpTable().getNumGlyphs(), nextGlyphName);
            nextGlyphName = null;
        }
    }

    /** The name the next added glyph gets. */
    void setNextGlyphName(String name) {
        nextGlyphName = name;
    }

    /** The glyph's name: the one it was added under, else the post table's, else null. */
    String getGlyphName(Glyph glyph) {
        Glyph.GlyphSource source = glyph.getSource();
        if (source == null || source.getGlyphId() == null) {
            return null;
        }
        int id = (int) source.getGlyphId().getValue();
        if (glyphNames.containsKey(id)) {
            return glyphNames.get(id);
        }
        PostTable post = getFont().getPostTable();
        return post != null ? post.getGlyphName(id) : null;
    }

    /** Puts the glyph and the glyphs its composite refers to into the set. */
    void setGlyphFlag(int index, GlyphSet set) {
        set.add(new GlyphId(index));
        getFont().getGlyfTable().visitComponents(index, set);
    }

    @Override
    void prepareData(DataReader reader) {
        super.prepareData(reader);
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        if (!isSynthetic()) {
            reader.seek(getOffset() & 0xffffffffL);
            // The count is masked to 0..65535, so a value read as a negative short still counts as
            // unsigned.
            int numGlyphs = getFont().getMaxpTable().getNumGlyphs() & 0xffff;
            short indexToLocFormat = getFont().getHeadTable().getIndexToLocFormat();
            // The table holds numGlyphs + 1 entries. The extra last entry marks where the final
            // glyph ends, so glyph i spans entries i to i+1.
            offsets = new Offsets(numGlyphs + 1);
            if (indexToLocFormat == 0) {
                // short format stores offsets divided by two
                for (int protoIndex = 0; protoIndex < numGlyphs + 1; protoIndex++) {
                    // In short format each stored uint16 is half the byte offset. A stored 256
                    // becomes offset 512.
                    offsets.add((reader.readUInt16() & 0xffff & 0xffffffffL) * 2L);
                }
            } else {
                for (int index = 0; index < numGlyphs + 1; index++) {
                    offsets.add(reader.readUInt32());
                }
            }
        } else {
            // Synthetic tables get capacity 1 but no entries, so size() is 0 until add is called.
            offsets = new Offsets(1);
        }
    }

    @Override
    void readData(byte[][] r, long[] o, long[] t) {
        // Only non-synthetic tables run the base read. In both cases the offsets are encoded again
        // below.
        if (!isSynthetic()) {
            super.readData(r, o, t);
        }

        // loca table consists of offsets
        ByteStream byteStream = new ByteStream();

        BigEndianWriter writer = new BigEndianWriter(byteStream, true);

        try {
            for (int protoIndex = 0; protoIndex < getOffsets().size(); protoIndex++) {
                // The format is read from the head table for each entry. Any value other than 0 or
                // 1 writes nothing for that entry.
                switch (getFont().getHeadTable().getIndexToLocFormat()) {
                    case 0:
                        // Short format writes offset/2, so only even offsets up to 131070 come
                        // back unchanged after a read.
                        writer.writeInt16((short) (int) ((getOffsets().get(protoIndex) & 0xffffffffL) / 2L));
                        break;
                    case 1:
                        writer.writeInt32((int) (getOffsets().get(protoIndex) & 0xffffffffL));
                        break;
                    default:
                        break;
                }
            }

            finishTable(writer, byteStream, r, o, t);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * Hold glyphs offsets table.
     */
    public static class Offsets {
        private ObjectList<Long> values;

        /**
         * Instantiate new offset table with given capacity.
         *
         * @param capacity the capacity
         */
        Offsets(int capacity) {
            values = new ObjectList<Long>(capacity);
        }

        /**
         * size of the offsets table
         *
         * @return size of the table
         */
        public int size() {
            return values.size();
        }

        /**
         * Gets offset value by given glyph index.
         *
         * @param index glyph index
         * @return the glyph offset
         */
        public long get(int index) {
            return values.getItem(index).longValue();
        }

        /**
         * Sets glyf offset by given index.
         *
         * @param index  the index
         * @param offset the offset
         */
        void set(int index, long offset) {
            values.setItem(index, Long.valueOf(offset));
        }

        /**
         * Add offset in the end of the loca table.
         *
         * @param offset the offset
         */
        void add(long offset) {
            values.addItem(Long.valueOf(offset));
        }

        /**
         * Add int offset in the end of the loca table.
         *
         * @param offset the offset
         */
        void addInt(int offset) {
            values.addItem(Long.valueOf(offset));
        }

        public int getCount() {
            return size();
        }

        /** The number of glyphs the offsets locate: one less than the number of offsets. */
        public int getGlyphCount() {
            return Math.max(0, size() - 1);
        }

        public long getOffset(int index) {
            return get(index);
        }

        public long getGlyphOffset(int index) {
            return get(index);
        }

        void append(long offset) {
            add(offset);
        }

        void addOffset(long offset) {
            add(offset);
        }

        /**
         * Gets the list of glyph offsets.
         *
         * @return the offsets
         */
        ObjectList<Long> getValues() {
            return values;
        }

    }
}

package com.aspose.page.internal.font2;

/**
 * The 'GDEF' table (glyph definition): here the glyph class definition, which tells base glyphs,
 * ligatures, marks and components apart for the layout lookups.
 */
public class GdefTable extends FontTable {
    static final String TAG = "GDEF";
    private ClassDefTable classDef;
    private ClassDefTable markAttachClassDef;
    private boolean valid;

    GdefTable(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
    }

    GdefTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        if (reader == null) {
            return;
        }
        long start = getOffset() & 0xFFFFFFFFL;
        reader.seek(start);
        int major = reader.readUInt16();
        reader.readUInt16(); // minor version
        int classDefOffset = reader.readUInt16();
        reader.readUInt16(); // attachment point list
        reader.readUInt16(); // ligature caret list
        int markAttachOffset = reader.readUInt16();
        if (major == 1 && classDefOffset != 0) {
            classDef = FontObject.readObject(new ClassDefTable(classDefOffset, start), reader);
        }
        if (major == 1 && markAttachOffset != 0) {
            markAttachClassDef = FontObject.readObject(new ClassDefTable(markAttachOffset, start), reader);
        }
        valid = major == 1;
    }

    /** True when the table was read and is version 1.x. */
    @Override
    boolean isValid() {
        load();
        return valid;
    }

    /** The glyph class definition; null when the font defines none. */
    public ClassDefTable getClassDef() {
        load();
        return classDef;
    }

    /** The mark attachment class definition; null when the font defines none. */
    public ClassDefTable getMarkAttachClassDef() {
        load();
        return markAttachClassDef;
    }

    /** The GDEF glyph class (1 base, 2 ligature, 3 mark, 4 component), or 0 for any other value. */
    static int glyphClassOf(int value) {
        return value >= 1 && value <= 4 ? value : 0;
    }
}

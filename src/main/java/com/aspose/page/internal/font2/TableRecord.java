package com.aspose.page.internal.font2;

/**
 * Gives the tables of one font access to the font's data: the source it was read from, the font
 * it belongs to and the table context. Also serves as a table directory entry when a font is
 * written (tag index, flags and length).
 */
public class TableRecord {
    private FontSource source;
    private TrueTypeFont2 context;
    private OpenTypeFont font;
    private FontReader baseReader;
    private String tag;
    private int index;
    private byte flags;
    private long length;
    private boolean hintingEnabled;

    public TableRecord() {
    }

    public TableRecord(FontSource source, TrueTypeFont2 context, OpenTypeFont font) {
        this.source = source;
        this.context = context;
        this.font = font;
    }

    /** The loading settings of the font's tables. */
    public TableRecord getLoader() {
        return this;
    }

    /** Whether the TrueType instructions of composite glyphs are run when they are read; off unless set. */
    public boolean isEnabled() {
        return hintingEnabled;
    }

    public void setEnabled(boolean value) {
        hintingEnabled = value;
    }

    public OpenTypeFont getFont() {
        return font;
    }

    public TrueTypeFont2 getContext() {
        return context;
    }

    /** The source the font data is read from; null for fonts built in memory. */
    public FontSource getLocator() {
        return source;
    }

    /** The font data; every call opens a new stream over it. */
    public AbstractStreamSource getStream() {
        return source != null ? source.getStreamSource() : null;
    }

    /** The data holding the glyph with the given index (the whole font file). */
    public AbstractStreamSource getStream(int glyphIndex) {
        return getStream();
    }

    /** The font's name table. */
    public FontRun getNameTable() {
        return font.getNameTable();
    }

    /** The glyph table of the font. */
    public GlyfTable getGlyphs() {
        return font.getGlyfTable();
    }

    /** TrueType outlines unless the font holds a CFF table. */
    public FontFormat getFormat() {
        return font != null && font.getCffTable() != null ? FontFormat.OTF : FontFormat.TTF;
    }

    public TableRecordInfo getRecordInfo() {
        return new TableRecordInfo(tag, index);
    }

    /** The character map writer of the font; one bound to the font's cmap is made on first use. */
    public FontReader getBaseReader() {
        if (baseReader == null && font != null) {
            baseReader = new FontReader(font);
        }
        return baseReader;
    }

    public void setBaseReader(FontReader value) {
        baseReader = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String value) {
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
}

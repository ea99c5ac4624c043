/*
 * Reads a TrueType head table from the reader's current position, filling the public fields in
 * their stored order inside the constructor. It checks the version and magic number and throws
 * UnsupportedOperationException when either does not match, before the fields after it are read.
 * getFlags then reduces macStyle to its three lowest style bits.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;

/**
 * Class that contains main information about font's glyphs.
 */
public class HeadTable {
    public long version;
    public long fontRevision;
    public long checksumAdjustment;
    public long magicNumber;
    public int flags;
    public int unitsPerEm;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public int macStyle;
    public int lowestRecPpem;
    public short fontDirectionHint;
    public short indexToLocFormat;
    public short glyphDataFormat;

    /**
     * Initialize new instance of HeadTable.
     * @param reader Bytes from file.
     */
    public HeadTable(StreamReader reader) {
        this.version = reader.readUnsignedInt();
        // The mask compares the value as an unsigned 32-bit number, so only exactly 0x10000
        // passes.
        if ((this.version & 0xFFFFFFFFL) != 0x10000L) {
            throw new UnsupportedOperationException("Unsupported font head version.");
        }

        this.fontRevision = reader.readUnsignedInt();
        this.checksumAdjustment = reader.readUnsignedInt();
        this.magicNumber = reader.readUnsignedInt();
        if ((this.magicNumber & 0xFFFFFFFFL) != 0x5F0F3CF5L) {
            throw new UnsupportedOperationException("Unsupported font head magic number.");
        }

        this.flags = reader.readUnsignedShort();
        this.unitsPerEm = reader.readUnsignedShort();
        // The created and modified timestamps are each read as two 32-bit ints and thrown away.
        // They are read only to advance the reader to xMin, so none of these reads can be dropped.
        @SuppressWarnings("unused")
        int created = reader.readInt();

        @SuppressWarnings("unused")
        int createdExtra = reader.readInt();
        @SuppressWarnings("unused")
        int modified = reader.readInt();

        @SuppressWarnings("unused")
        int modifiedExtra = reader.readInt();
        this.xMin = reader.readShort();
        this.yMin = reader.readShort();
        this.xMax = reader.readShort();
        this.yMax = reader.readShort();
        this.macStyle = reader.readUnsignedShort();
        this.lowestRecPpem = reader.readUnsignedShort();
        this.fontDirectionHint = reader.readShort();
        this.indexToLocFormat = reader.readShort();
        this.glyphDataFormat = reader.readShort();
    }

    /**
     * Get font's flags as number.
     * @return Flags of font.
     */
    public int getFlags() {
        // Only macStyle bits 0 to 2 are kept, each at its own position. For example, macStyle
        // 0x0023 has bits 0, 1 and 5 set and gives 1 | 2 = 3, because bit 5 is dropped.
        int flags = 0;
        flags |= ((this.macStyle & 0xFFFF & 1) != 0) ? 1 : 0;
        flags |= ((this.macStyle & 0xFFFF & 2) != 0) ? 2 : 0;
        flags |= ((this.macStyle & 0xFFFF & 4) != 0) ? 4 : 0;

        return flags;
    }
}

/*
 * Reads an OS/2 table field by field from the reader, in the order the table stores them. How much
 * is read depends on the table's version, and fields past the version's end keep their default
 * zero or null. getFsSelection repacks selected fsSelection bits into a different bit order.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;

/**
 * Class that contains additional information about font's glyphs.
 */
public class Os2Table {
    public int version;
    public short xAvgCharWidth;
    public int usWeightClass;
    public int usWidthClass;
    public int fsType;
    public short ySubscriptXSize;
    public short ySubscriptYSize;
    public short ySubscriptXOffset;
    public short ySubscriptYOffset;
    public short ySuperscriptXSize;
    public short ySuperscriptYSize;
    public short ySuperscriptXOffset;
    public short ySuperscriptYOffset;
    public short yStrikeoutSize;
    public short yStrikeoutPosition;
    public short sFamilyClass;
    public byte[] panose;
    public long ulUnicodeRange1;
    public long ulUnicodeRange2;
    public long ulUnicodeRange3;
    public long ulUnicodeRange4;
    public byte[] achVendID;
    public int fsSelection;
    public int usFirstCharIndex;
    public int usLastCharIndex;
    public short sTypoAscender;
    public short sTypoDescender;
    public short sTypoLineGap;
    public int usWinAscent;
    public int usWinDescent;
    public long ulCodePageRange1;
    public long ulCodePageRange2;
    public short sxHeight;
    public short sCapHeight;
    public int usDefaultChar;
    public int usBreakChar;
    public int usMaxContext;

    /**
     * Get font's fsSelection.
     * @return Fs selection.
     */
    public int getFsSelection() {
        int flags = 0;

        // fsSelection bit 0 becomes 2, bit 1 becomes 4, bit 4 (0x10) becomes 8, and bit 5 (0x20)
        // becomes 1; all other bits are dropped. For example, fsSelection 0x21 has bits 0 and 5
        // set and gives 2 | 1 = 3.
        flags |= ((this.fsSelection & 0xFFFF & 1) != 0) ? 2 : 0;
        flags |= ((this.fsSelection & 0xFFFF & 2) != 0) ? 4 : 0;
        flags |= ((this.fsSelection & 0xFFFF & 0x10) != 0) ? 8 : 0;
        flags |= ((this.fsSelection & 0xFFFF & 0x20) != 0) ? 1 : 0;

        return flags;
    }

    /**
     * Initialize new instance of Os2Table.
     * @param reader Bytes from file.
     */
    public Os2Table(StreamReader reader) {
        // Each read advances the shared reader, so these lines must follow the table layout
        // exactly. Reordering or removing one shifts every later field.
        this.version = reader.readUnsignedShort();
        xAvgCharWidth = reader.readShort();
        usWeightClass = reader.readUnsignedShort();
        usWidthClass = reader.readUnsignedShort();
        fsType = reader.readUnsignedShort();
        ySubscriptXSize = reader.readShort();
        ySubscriptYSize = reader.readShort();
        ySubscriptXOffset = reader.readShort();
        ySubscriptYOffset = reader.readShort();
        ySuperscriptXSize = reader.readShort();
        ySuperscriptYSize = reader.readShort();
        ySuperscriptXOffset = reader.readShort();
        ySuperscriptYOffset = reader.readShort();
        yStrikeoutSize = reader.readShort();
        yStrikeoutPosition = reader.readShort();
        sFamilyClass = reader.readShort();
        // panose is a fixed 10-byte block, and achVendID below is a fixed 4 bytes. Both are read
        // as raw bytes with no decoding.
        panose = reader.readBytes(10);
        ulUnicodeRange1 = reader.readUnsignedInt();
        ulUnicodeRange2 = reader.readUnsignedInt();
        ulUnicodeRange3 = reader.readUnsignedInt();
        ulUnicodeRange4 = reader.readUnsignedInt();

        achVendID = reader.readBytes(4);
        fsSelection = reader.readUnsignedShort();
        usFirstCharIndex = reader.readUnsignedShort();
        usLastCharIndex = reader.readUnsignedShort();
        sTypoAscender = reader.readShort();
        sTypoDescender = reader.readShort();
        sTypoLineGap = reader.readShort();
        usWinAscent = reader.readUnsignedShort();
        usWinDescent = reader.readUnsignedShort();
        // On a version 0 table, reading stops after usWinDescent. Because the value is masked to
        // unsigned, this test only matches 0.
        if ((this.version & 0xFFFF) <= 0) {
            return;
        }

        ulCodePageRange1 = reader.readUnsignedInt();
        ulCodePageRange2 = reader.readUnsignedInt();
        // A version 1 table adds only the two code-page ranges. Version 2 and above also read the
        // five fields below. No field after usMaxContext is read for any version.
        if ((this.version & 0xFFFF) <= 1) {
            return;
        }

        sxHeight = reader.readShort();
        sCapHeight = reader.readShort();
        usDefaultChar = reader.readUnsignedShort();
        usBreakChar = reader.readUnsignedShort();
        usMaxContext = reader.readUnsignedShort();
    }
}

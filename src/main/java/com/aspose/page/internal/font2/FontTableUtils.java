/*
 * Static helpers for CFF font data. They read Private DICT values with fallbacks when no Private
 * DICT exists, and encode numbers as CFF and charstring operands. They also resolve or append
 * string IDs, copy Top DICT and Private DICT settings from one CffFont to another, and pick the
 * FDArray entry for a glyph through FDSelect. The helpers share no state and work only on their
 * arguments.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.ConvertHelper;
import com.aspose.page.internal.runtime.MathUtil;

class FontTableUtils
{
    /**
     * Returns the Private DICT's Subrs offset value, or 0 when the table has no Private DICT.
     */
    public static int getEntryCount(FontTable2 table)
    {
        if (table.getPrivateDict() != null)
        {
            return table.getPrivateDict().getSubrsOffset();
        }

        return 0;
    }

    /**
     * Returns the Private DICT's default width, or 0 when the table has no Private DICT.
     */
    public static int getMaxStack(FontTable2 table)
    {
        if (table.getPrivateDict() != null)
        {
            return table.getPrivateDict().getDefaultWidthX();
        }

        return 0;
    }

    /**
     * Long.MIN_VALUE signals that the table has no Private DICT.
     */
    public static long getFileOffset(FontTable2 table)
    {
        if (table.getPrivateDict() != null)
        {
            return table.getPrivateDict().getFileOffset();
        }

        return Long.MIN_VALUE;
    }

    /**
     * Produces the five-byte CFF integer operand: prefix 29 followed by the value in big-endian
     * order, so 0x01020304 gives 29, 1, 2, 3, 4, and -1 gives 29 followed by four 0xFF bytes.
     */
    public static byte[] encodeInteger(int value)
    {
        byte[] buffer = new byte[5];
        buffer[0] = 29;
        buffer[4] = (byte)(value & 0xFF);
        buffer[3] = (byte)((value >> 8) & 0xFF);
        buffer[2] = (byte)((value >> 16) & 0xFF);
        buffer[1] = (byte)((value >> 24) & 0xFF);
        return buffer;
    }

    public static int lookupStringIndex(CffFont font, String value)
    {
        StringTableMap sourceStrings = ((StringTable)font.getStringSource()).getStringTable();

        // In duplicate-search mode an existing entry of the source string table is reused; in any
        // other mode, or when the value is missing, the string is appended.
        if (font.getOptions().getAddMode().equals(StringAddMode.SearchForDuplicates))
        {
            if (sourceStrings.contains(value))
            {
                return sourceStrings.indexOf(value);
            }
        }

        ByteTable table = font.getStrings().getOffsets();
        table.appendItem(com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes(value));
        // New strings are numbered after the 391 standard CFF strings: with one appended string
        // the count is 1 and the result is 391.
        return (390 + (table.getCount() - 1)) + 1;
    }

    public static void checkIndex(CffFont font, int index)
    {
        // Accepts 0 through 390 plus the string count, inclusive; anything else goes to
        // ExceptionFactory.throwIndexOutOfBounds.
        if (index < 0 || index > 390 + font.getStringIndex().getOffsets().getCount())
        {
            ExceptionFactory.throwIndexOutOfBounds(index, 0, 390 + font.getStringIndex().getOffsets().getCount());
        }
    }

    public static void copyFontParams(CffFont source, CffFont target)
    {
        FontTableBase sourceTable = source.getTable();
        FontTableBase targetTable = target.getTable();
        FontParams sourceParams = source.getData().getParams();
        FontParams targetParams = target.getData().getParams();

        // Each table string is copied only when its source index is not -1; the trademark follows
        // the metrics index and the notice follows the fsType index.
        if (sourceParams.getVersionIndex() != -1)
        {
            targetTable.setVersion(sourceTable.getVersion());
        }

        if (sourceParams.getFamilyIndex() != -1)
        {
            targetTable.setFamily(sourceTable.getFamily());
        }

        if (sourceParams.getStyleIndex() != -1)
        {
            targetTable.setStyle(sourceTable.getStyle());
        }

        if (sourceParams.getNameIndex() != -1)
        {
            targetTable.setName(sourceTable.getName());
        }

        if (sourceParams.getCopyrightIndex() != -1)
        {
            targetTable.setCopyright(sourceTable.getCopyright());
        }

        if (sourceParams.getMetricsIndex() != -1)
        {
            targetTable.setTrademark(sourceTable.getTrademark());
        }

        if (sourceParams.getFsTypeIndex() != -1)
        {
            targetTable.setNotice(sourceTable.getNotice());
        }

        if (sourceParams.getDescriptionIndex() != -1)
        {
            targetTable.setDescription(sourceTable.getDescription());
        }

        if (sourceParams.getUniqueIdIndex() != -1)
        {
            targetTable.setUniqueId(sourceTable.getUniqueId());
        }

        // The numeric parameters below are copied unconditionally.
        targetParams.setFixedPitch(sourceParams.isFixedPitch());
        targetParams.setItalicAngle(sourceParams.getItalicAngle());
        targetParams.setUnderlineThickness(sourceParams.getUnderlineThickness());
        targetParams.setUnderlinePosition(sourceParams.getUnderlinePosition());

        targetParams.setPrivateSize(sourceParams.getPrivateSize());
        targetParams.setCidFontVersion(sourceParams.getCidFontVersion());
        targetParams.setCidFontRevision(sourceParams.getCidFontRevision());
        targetParams.setCidCount(sourceParams.getCidCount());

        targetParams.setCidFontType(sourceParams.getCidFontType());
        targetParams.setStrokeWidth(sourceParams.getStrokeWidth());
        targetParams.setPaintType(sourceParams.getPaintType());

        targetParams.setFontMatrix(sourceParams.getFontMatrix());
        targetParams.setFontBBox(sourceParams.getFontBBox());

        targetParams.setSubstituteFlags(sourceParams.getSubstituteFlags());
        targetParams.setCharstringType(sourceParams.getCharstringType());

        String path[] = new String[1];
        String filename[] = new String[1];
        int index[] = new int[1];
        // Source info arrives through one-element out arrays and is copied only when both path and
        // file name were supplied.
        sourceTable.getSourceInfo(path, filename, index);
        if (path[0] != null && filename[0] != null)
        {
            targetTable.setSourceInfo(path[0], filename[0], index[0]);
        }
    }

    public static void copyPrivateDict(CffFont source, CffFont target)
    {
        PrivateDict sourcePrivate = source.getData().getPrivateDict();
        // With no source Private DICT nothing is copied; a missing target Private DICT is created
        // and attached first.
        if (sourcePrivate == null)
        {
            return;
        }

        PrivateDict targetPrivate = target.getData().getPrivateDict();
        if (targetPrivate == null)
        {
            targetPrivate = new PrivateDict();
            target.getData().setPrivateDict(targetPrivate);
        }

        targetPrivate.setBlueValues(sourcePrivate.getBlueValues());
        targetPrivate.setOtherBlues(sourcePrivate.getOtherBlues());
        targetPrivate.setFamilyBlues(sourcePrivate.getFamilyBlues());
        targetPrivate.setFamilyOtherBlues(sourcePrivate.getFamilyOtherBlues());

        targetPrivate.setBlueScale(sourcePrivate.getBlueScale());
        targetPrivate.setBlueShift(sourcePrivate.getBlueShift());
        targetPrivate.setBlueFuzz(sourcePrivate.getBlueFuzz());
        targetPrivate.setStdHW(sourcePrivate.getStdHW());
        targetPrivate.setStdVW(sourcePrivate.getStdVW());
        targetPrivate.setStemSnapH(sourcePrivate.getStemSnapH());
        targetPrivate.setStemSnapV(sourcePrivate.getStemSnapV());
        targetPrivate.setForceBold(sourcePrivate.getForceBold());

        targetPrivate.setLanguageGroup(sourcePrivate.getLanguageGroup());
        targetPrivate.setExpansionFactor(sourcePrivate.getExpansionFactor());
        targetPrivate.setInitialRandomSeed(sourcePrivate.getInitialRandomSeed());
        targetPrivate.setSubrsOffset(sourcePrivate.getSubrsOffset());

        targetPrivate.setDefaultWidthX(sourcePrivate.getDefaultWidthX());
    }

    public static FontTable2 selectSubFont(CffFont thatThis, int codePoint)
    {
        FontTable2 result = thatThis.getData();

        if (thatThis.getData().getFdArray() != null && thatThis.getData().getFdArray().length != 0)
        {
            // The FDSelect value is read as an unsigned byte, so it ranges from 0 to 255. An index
            // past the end of the FDArray, or an empty or absent FDArray, falls back to the
            // top-level data.
            int foundIndex = thatThis.getData().getFdSelect().getValueAt(codePoint) & 0xFF;
            if ((foundIndex < thatThis.getData().getFdArray().length))
            {
                result = thatThis.getData().getFdArray()[foundIndex];
            }
        }

        return result;
    }

    public static byte[] encodeIntForCharString(int value)
    {
        ByteStream ms = new ByteStream();
        BinaryWriter writer = new BinaryWriter(ms, true);
        SeekableWriter seekableWriter = new SeekableWriter(writer);
        // The returned bytes are whatever SeekableWriter.seekTo writes for the value into a fresh
        // stream.
        seekableWriter.seekTo(value);
        writer.flush();
        return ms.toArray();
    }

    public static byte[] encodeReal(double value)
    {
        ByteStream ms = new ByteStream();
        BinaryWriter writer = new BinaryWriter(ms, true);
        // Prefix 255 introduces a 16.16 fixed-point charstring operand: for -1.25 the integer part
        // floor(-1.25) = -2 is written as FF FE, and the fraction 0.75 * 65536 = 49152 as C0 00.
        writer.writeByte((byte)255);
        int integer = ConvertHelper.toInt32(MathUtil.floor(value));

        writeInt16(integer, writer);
        writeInt16(ConvertHelper.toInt32(((value - MathUtil.floor(value)) * 65536)), writer);
        writer.flush();
        return ms.toArray();
    }

    /**
     * Writes the low 16 bits, high byte first; higher bits are dropped.
     */
    private static void writeInt16(int value, BinaryWriter writer)
    {
        byte LSB = (byte)(value & 255);
        byte MSB = (byte)((value >> 8) & 255);
        writer.writeByte(MSB);
        writer.writeByte(LSB);
    }
}

package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;
import com.aspose.page.internal.runtime.ByteReader;

/**
 * Represents cmap subtable in Java
 */
public class CmapSubtable
{
    private int platformId;

    private int encodingId;

    private TableWriter fontFile;

    /**
     * Initializes the cmap subtable.
     *
     * @param fontFile   The parent {@link com.aspose.page.internal.font.TableWriter}.
     */
    public CmapSubtable( TableWriter fontFile)
    {
        this.fontFile = fontFile;
    }

    /**
     * Initializes the cmap subtable.
     *
     * @param platformId The Platform ID.
     * @param encodingId The Encoding ID.
     * @param fontFile   The parent {@link com.aspose.page.internal.font.TableWriter}.
     */
    public CmapSubtable(int platformId, int encodingId, TableWriter fontFile)
    {
        this(fontFile);
        this.platformId = platformId;
        this.encodingId = encodingId;
    }

    public TableWriter getFontFile()
    {
        return fontFile;
    }

    public int getPlatformId()
    {
        return platformId;
    }

    public void setPlatformId(int platformId)
    {
        this.platformId = platformId;
    }

    public int getEncodingId()
    {
        return encodingId;
    }

    public void setEncodingId(int encodingId)
    {
        this.encodingId = encodingId;
    }

    /**
     * Reads the table data from the specified StreamReader.
     *
     * @param reader The reader.
     */
    public void readTable( StreamReader reader)
    {
    }

    /**
     * Writes the table.
     *
     * @param writer The writer.
     */
    public void writeTable(StreamWriter writer)
    {
    }

    /**
     * Maps the glyph index to the specified character code.
     *
     * @param glyphIndex The glyph index.
     * @param character  The character code.
     */
    public void onGlyphMapped(int glyphIndex, int character)
    {
    }

    /**
     * Builds the glyph table.
     *
     * @param glyphSet The set of glyphs to include in the table.
     * @return The resulting {@link TTGlyphHashtable}.
     */
    public TTGlyphHashtable buildGlyphTable(GlyphSource glyphSet)
    {
        return null;
    }

    public boolean isNotBig5()
    {
        return ((platformId & 0xffff) != 3 || (encodingId & 0xffff) != 4);
    }

    public byte[] toBytes( char a)
    {
        if ((platformId & 0xffff) == 3 && (encodingId & 0xffff) == 4)
        {
            CodePageEncoding big5 = CodePageEncoding.getEncodingByName("big5");
            byte[] data = CodePageEncoding.getUnicode().getBytes(new char[]{a});
            return CodePageEncoding.convert(CodePageEncoding.getUnicode(), big5, data);
        }
        else
            return ByteReader.toBytes((short)a);
    }

    /**
     * Gets the glyph index for the specified character.
     *
     * @param c The character.
     * @return The glyph index.
     */
    public int getGlyphIndex(char c)
    {
        return 0;
    }
}

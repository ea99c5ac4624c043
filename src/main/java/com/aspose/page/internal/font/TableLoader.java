package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.io.BaseStream;

import java.io.ByteArrayOutputStream;

/**
 * Reads TrueType and OpenType fonts and font collections (TTC) from font sources.
 */
class TableLoader
{
    /**
     * Reads the whole data of a source.
     */
    static byte[] readAll(FontSource source)
    {
        BaseStream stream = source.getFont();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[0x10000];
            int n;
            while ((n = stream.read(buffer, 0, buffer.length)) > 0)
            {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Gets the offsets of the table directories of the faces in the data: one for a font, several for a collection.
     */
    static int[] faceOffsets(byte[] data)
    {
        if (data.length >= 12 && data[0] == 't' && data[1] == 't' && data[2] == 'c' && data[3] == 'f')
        {
            int count = readInt(data, 8);
            int[] offsets = new int[count];
            for (int i = 0; i < count; i++)
            {
                offsets[i] = readInt(data, 12 + i * 4);
            }
            return offsets;
        }
        return new int[] { 0 };
    }

    private static int readInt(byte[] b, int pos)
    {
        return ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
    }

    /**
     * Lists the faces of a source: one entry per full name of each face, with its family and the source.
     * A source that cannot be read gives null.
     */
    public FontEntry[] loadTables(FontSource source)
    {
        if (source == null || !source.isValid())
        {
            return null;
        }
        byte[] data = readAll(source);
        java.util.List<FontEntry> result = new java.util.ArrayList<FontEntry>();
        for (int offset : faceOffsets(data))
        {
            TTFont font;
            try
            {
                font = new TTFont(source, data, offset);
            }
            catch (RuntimeException e)
            {
                continue;
            }
            FontEntry[] pairs = font.getNames().getNamePairs();
            if (pairs == null)
            {
                continue;
            }
            for (FontEntry entry : pairs)
            {
                entry.setSource(source);
                entry.setBold((font.getStyle() & 1) != 0);
                result.add(entry);
            }
        }
        return result.toArray(new FontEntry[0]);
    }

    private static boolean hasFullName(TTFont font, String fontName)
    {
        String[] names = font.getNames().getAllNames(4);
        if (names != null)
        {
            for (String name : names)
            {
                if (fontName.equals(name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the face of a source whose full, PostScript or family name is fontName; the first face when
     * none has that name or the name is empty.
     */
    public TTFont loadFont(FontSource source, String fontName)
    {
        byte[] data = readAll(source);
        int[] offsets = faceOffsets(data);
        TTFont first = null;
        for (int offset : offsets)
        {
            TTFont font = new TTFont(source, data, offset);
            if (offsets.length == 1 || fontName == null || fontName.length() == 0)
            {
                return font;
            }
            if (first == null)
            {
                first = font;
            }
            if (fontName.equals(font.getFontName()) || font.matchesFamily(fontName) || hasFullName(font, fontName))
            {
                return font;
            }
        }
        return first;
    }
}

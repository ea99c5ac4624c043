/*
 * Converts a CFF font into an OpenType font that keeps its outlines as a CFF table instead of glyf
 * and loca. It reuses the naming and metrics steps of FontConverterBase, but replaces glyph
 * writing with embedding the serialized font. For non-CID fonts it builds the cmap and post names
 * straight from the charset. Extras also set the maxp glyph count and version.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.io.ByteStream;

class TrueTypeFontWriter extends FontConverterBase
{
    public TrueTypeFontWriter(Font2 font)
    {
        super(font);
    }

    @Override
    protected void writeGlyphs(TrueTypeFont2 font)
    {

        ByteStream ms = new ByteStream();
        fontContext.write(ms);

        // The bytes are taken before the stream is closed.
        byte[] buffer = ms.toArray();
        ms.close();

        CffTable table = new CffTable(font.getContext(), font);
        table.setCffFont(new FontDataStream(buffer));
        font.getContext().add(table);

        font.setFontType(FontProgramType.CFF);
        font.getContext().setGlyfTable(null);
        font.getContext().setLocaTable(null);

        // CID fonts and fonts with no glyphs get only the CFF table, with no cmap entries or post
        // names from this method.
        if ((fontContext.isCid()) || (fontContext.getGlyphCount() == 0))
        {
            return;
        }

        font.getContext().getCmapSubtable().setMapping(0xFFFFL, 0L);

        CffCharset charset = fontContext.getData().getCharset();
        CffStringIndex strings = fontContext.getData().getStrings();
        MapDictionary<String, Long> names = new MapDictionary<String, Long>();
        names.put(GlyphName.getNotDef().getName(), new Long(0));
        // Charset position i is used as the code for glyph glyphIndex; glyph index 0 is skipped,
        // and the first glyph to use a name keeps it.
        for (int i = 0; i < charset.glyphIndexes.length; i++)
        {
            int glyphIndex = charset.glyphIndexes[i];
            if (glyphIndex == 0)
            {
                continue;
            }

            font.getContext().getCmapSubtable().setMapping((long) i, (long) glyphIndex);

            if (glyphIndex < strings.getValues().length)
            {
                String glyphName = stringTable.getString(strings.getValues()[glyphIndex]);
                if (!names.containsKey(glyphName))
                {
                    names.put(glyphName, Long.valueOf(glyphIndex));
                }
            }
        }

        writeNames(font, names);
    }

    @Override
    protected void writeExtras(TrueTypeFont2 font)
    {
        super.writeExtras(font);
        writeMaxpInfo(font);
    }

    protected void writeMaxpInfo(TrueTypeFont2 font)
    {
        font.getContext().getMaxp().setNumGlyphs(fontContext.getGlyphCount());
        // Version 0, 20480 is 0x00005000, the maxp version 0.5 used by CFF-outline fonts, which
        // carries only the glyph count.
        font.getContext().getMaxp().setVersion(new FontVersion(0, 20480));
    }
}

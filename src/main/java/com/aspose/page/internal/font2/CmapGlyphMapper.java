/*
 * Translates between character codes and glyph ids for a TrueTypeFont2 through its cmap table,
 * falling back to glyph names in the post table. Forward lookups go through getEntry or
 * getEntryByIndex, which also retry symbol codes in the 0xF000 area. The reverse direction,
 * toLong, uses post-table names when there is no subtable or it is Windows Symbol (platform 3,
 * encoding 0), and a cached reverse array otherwise. setRange writes new mappings into the font's
 * cmap table.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

public class CmapGlyphMapper implements IndexedTable
{

    private TrueTypeFont2 font;
    CmapGlyphMapper(TrueTypeFont2 fnt)
    {
        font = fnt;
    }
    
    @Override
    public long toLong(Glyph2 glyph)
    {
        GlyphId g = CastHelper.tryCast(glyph, GlyphId.class);
        if (g != null)
        {
            CmapSubtable st = font.getContext().getCmapTable().getSubtable();
            // Precedence makes this st == null || (platform 3 && encoding 0), and in either case
            // the code comes from the glyph's post-table name via GlyphNameTable.
            if (st == null || ((st.getPlatformId() & 0xFFFF) == 3) && ((st.getEncodingId() & 0xFFFF) == 0))
            {
                if (font.getContext().getPostTable() != null)
                {
                	String t = font.getContext().getPostTable().getGlyphName(g.getValue());
                    // .notdef has no character, so it falls through and returns 0.
                    if (!".notdef".equals(t))
                    {
                        return (char) (int) GlyphNameTable.getInstance().getCode(t);
                    }
                }
            }
            else
            {
            	// reverse map from glyph id to character code, built on first use
            	if (charMap == null)
                {
                    charMap = new char[font.getContext().getMaxpTable().getNumGlyphs() & 0xffff];
                    // When several codes map to one glyph, the last code visited wins, and glyph 0
                    // is skipped so unmapped codes leave no entry.
                    for (long c : st.getCodepoints())
                    {
                        long gl = st.getGlyph((long) CastHelper.castToChar(c, 10));
                        if (gl != 0)
                        {
                            charMap[(int)gl] = CastHelper.castToChar(c, 10);
                        }
                    }
                }
                // Ids outside 0..numGlyphs-1 return 0 rather than indexing past the array.
                if (g.getValue() >= 0 && g.getValue() < (font.getContext().getMaxpTable().getNumGlyphs() & 0xffff))
                {
                    return charMap[(int)g.getValue()];
                }
            }
        }
        return 0;
    }
    
    @Override
    public void setRange(long sbits, long ebits)
    {
        // Maps the character code sbits to the glyph index ebits in the cmap table.
        font.getContext().getCmapTable().setMapping(sbits, ebits);
    }
    
    @Override
    public Glyph2 getEntry(long param1)
    {
        return this.getEntryByIndex(param1);
    }
    
    @Override
    public Glyph2 getEntryByIndex(long index)
    {
        CmapSubtable subtable = null;
        if (font.getContext().getCmapTable() != null)
        {
        	subtable = font.getContext().getCmapTable().getSubtable();
        }
        GlyphId g = null;
        if (subtable != null)
        {
            long index1 = lookupSymbolGlyph(subtable, (long) index);
            g = new GlyphId(index1);
        }
        else if (font.getContext().getPostTable() != null)
        {
        	String name = GlyphNameTable.getInstance().getName((int) index);
            long index2 = font.getContext().getPostTable().getGlyphIndex(name);
            if (index2 != 0)
            {
                g = new GlyphId(index2);
            }
        }
        // Throws only when both tables are absent, so a cmap table with no subtable and no post
        // table yields null.
        if (font.getContext().getCmapTable() == null && font.getContext().getPostTable() == null)
        {
            throw new FontException3("Font doesn't include tables to decode text");
        }
        return g;
    }

    @Override
    public Glyph2 lookup(Handle handle, long paramValue)
    {
        Glyph2 glyph = null;
        GlyphRange gr = CastHelper.tryCast(handle, GlyphRange.class);
        if (gr != null)
        {
        	// Only the first subtable returned for the range is consulted.
        	CmapSubtable[] subs = font.getContext().getCmapTable().getSubtables(gr.getStart(), gr.getEnd());
            long id = subs[0].getGlyph(paramValue);
            glyph = new GlyphId(id);
        }
        // Null when the handle is not a GlyphRange.
        return glyph;
    }

    private long lookupSymbolGlyph(CmapSubtable subtable, long key)
    {
        long glyph = subtable.getGlyph(key);
        // Ids at or beyond the font's glyph count are treated as missing and become 0.
        if (glyph < font.getGlyphCount())
        {
            // symbol fonts map single-byte codes into the 0xF000 range
            if (glyph == 0 && key < 0x100)
            {
                // For example, key 0x41 with no direct mapping is retried as 0xF041.
                glyph = subtable.getGlyph((long) (char) (0xF000 + (int) key));
            }
        }
        else
        {
            glyph = 0;
        }
        return glyph;
    }
    
    private char[] charMap = null;
}

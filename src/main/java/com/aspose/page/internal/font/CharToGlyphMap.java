/*
 * Maps characters of a TTFont to glyph indexes, either by preloading the font's cmap (for CFF
 * fonts or when asked) or lazily, one character at a time, in getGlyphIndex. In lazy mode,
 * glyphIndexMap gives each distinct font glyph a new, compact index in order of first use, and
 * unicodeToGlyph caches the result per character. writePathWithFlags and getGlyphPaths hand these
 * two maps to GlyphOutlineWriter, so they reflect only the characters requested before they are
 * called.
 */
package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.font.TTGlyph;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.cmap.CmapFormat12;
import com.aspose.page.internal.cmap.HighByteCmap;
import com.aspose.page.internal.cmap.SegmentCmap;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.conversion.CastHelper;

import java.util.Map;

public class CharToGlyphMap
{
	/**
	 * Character code to glyph index. After getGlyphIndex this holds the new compact index; after
	 * loadCmapMappings it holds the font's own old glyph index.
	 */
	private final NameMap<Integer, Integer> unicodeToGlyph = new NameMap<Integer, Integer>();
	/**
	 * Old font glyph index to new index; its size is the next index getGlyphIndex hands out.
	 */
	private final NameMap<Integer, Integer> glyphIndexMap = new NameMap<Integer, Integer>();
	private final TTFont font;
    private boolean cffOutlines;


    public CharToGlyphMap(TTFont font, boolean loadCmap, boolean cffOutlines)
    {
        this.font = font;
        this.cffOutlines = cffOutlines;
        if (font.isCff() || loadCmap)
        {
            loadCmapMappings();
        } else
        {
            // Looks up 0xFFFF first so the glyph the font returns for it takes the first slot,
            // index 0, unless that glyph has zero advance width and is rejected.
            getGlyphIndex((char)0xFFFF);

        }
    }

	public CharToGlyphMap(TTFont font, boolean loadCmap)
    {
		this(font, loadCmap, false);
	}

	/**
	 * Registers a glyph under its own index, which also grows the size that getGlyphIndex uses for
	 * the next new index.
	 */
	public void addGlyphIndex(int glyphIndex)
    {
		glyphIndexMap.add(glyphIndex, glyphIndex);
	}

	/**
	 * Returns the cached index for ch, or -1 for a rejected zero-width glyph, or the index of ch's
	 * font glyph, assigning a new one when that glyph is unseen. For example, with an empty map,
	 * the first new glyph gets 0 and the next gets 1, and two characters that fetch the same glyph
	 * share one index.
	 */
	public int getGlyphIndex(char ch)
    {
		int index;

        Integer[] found = { 0 };
		if(unicodeToGlyph.tryGetValue(Integer.valueOf(ch), found))
        {
			index = found[0];
		}
		else
        {
			TTGlyph glyph = font.getGlyphs().fetchGlyph(ch);

            // Zero-width glyphs are only kept for combining diacritics and Devanagari
            if (glyph.getAdvanceWidth() == 0 && (ch < 768 || (ch > 879 && ch < 2304) || ch > 2431))
            {
                return -1;
            }
			
			if(glyphIndexMap.tryGetValue(glyph.getOldGlyphIndex(), found))
            {
				index = found[0];
				unicodeToGlyph.add(Integer.valueOf(ch), index);
			}
			else
            {
			    // Taking the current size keeps new indexes dense and in order of first use,
			    // provided addGlyphIndex has not already used that number.
			    index = glyphIndexMap.size();

				glyphIndexMap.add(glyph.getOldGlyphIndex(), index);
				unicodeToGlyph.add(Integer.valueOf(ch), index);
			}
		}
		
		return index;
	}

	public void writePath(BaseStream stream, boolean flag)
    {
		writePathWithFlags(stream, flag, false);
	}
	
	/**
	 * For a CFF font with cffOutlines set, the CFF outlines are written directly and both maps are
	 * ignored.
	 */
	public void writePathWithFlags(BaseStream stream, boolean flag, boolean extraFlag)
    {
		GlyphOutlineWriter writer = new GlyphOutlineWriter();

        if (font.isCff() && cffOutlines)
            writer.writeCffOutlines(font, stream);
        else
		    writer.writeOutlines(font, unicodeToGlyph, glyphIndexMap, stream, flag, extraFlag);
	}
	
	/**
	 * Builds paths only for the glyphs in glyphIndexMap. After loadCmapMappings alone that map can
	 * be empty, because the preload fills only unicodeToGlyph. FontMetrics2 reads the result by
	 * the index that getGlyphIndex returned.
	 */
	public Map<Integer, ContourPathBuilder> getGlyphPaths()
    {
		return new GlyphOutlineWriter().buildGlyphPaths(font, glyphIndexMap, font.getEmHeight());
	}

    public NameMap<Integer, Integer> getUnicodeToGlyph()
    {
        return unicodeToGlyph;
    }

    public TTFont getFont()
    {
        return font;
    }

    /**
     * Tries the subtable types in order (segment, high-byte, format 12), and only the first match
     * is used. Every code in each range is added with the font's old glyph index, and
     * glyphIndexMap is left untouched.
     */
    private void loadCmapMappings()
    {
        SegmentCmap sc = CastHelper.tryCast(font.getCmap().getSubtable(), SegmentCmap.class);
        if (sc != null)
        {
            int segCount = sc.getSegmentCount();
            for (int i = 0; i < segCount; i++)
            {
                int startCode = sc.getStartCodes()[i];
                int endCode = sc.getEndCodes()[i];

                // endCode is inclusive. Because j is an int, an endCode of 0xFFFF still ends the
                // loop.
                for (int j = startCode; j <= endCode; j++)
                {
                    char code = (char)j;

                    TTGlyph glyph = font.getGlyphs().fetchGlyph(code);

                    unicodeToGlyph.add(Integer.valueOf(code), Integer.valueOf(glyph.getOldGlyphIndex()));
                }
            }

            return;
        }

        HighByteCmap hbc = CastHelper.tryCast(font.getCmap().getSubtable(), HighByteCmap.class);
        if (hbc != null)
        {
            // The loop stops before 0xFFFF, so that code is never added here.
            for (char j = (char)0; j < (char)0xFFFF; j++)
            {
                int glyphIndex = hbc.getGlyphIndex(j);

                unicodeToGlyph.add(Integer.valueOf(j), Integer.valueOf(glyphIndex));
            }
            return;
        }

        CmapFormat12 format12 = CastHelper.tryCast(font.getCmap().getSubtable(), CmapFormat12.class);
        if (format12 != null)
        {
            int segmentCount = format12.getSegments().length;
            for (int s = 0; s < segmentCount; s++)
            {
                CmapFormat12.Segment segment = format12.getSegments()[s];
                // Both bounds are compared as 64-bit values, and the segment's endCode is
                // included.
                for (long code = segment.startCode; CastHelper.castToInt64(code, 10) <= CastHelper.castToInt64(segment.endCode, 10); code++)
                {
                    char ch = (char) code;

                    TTGlyph glyph = font.getGlyphs().fetchGlyph(ch);

                    unicodeToGlyph.add(Integer.valueOf(ch), Integer.valueOf(glyph.getOldGlyphIndex()));
                }
            }        
        }
    }

}

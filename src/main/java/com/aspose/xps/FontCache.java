/*
 * Holds one process-wide set of font caches: each font's parsed program, glyph outlines per
 * program, per-codepoint glyph ids and widths, glyph counts, and glyph-to-codepoint maps built
 * from each cmap. buildFontSubsets later turns the recorded metrics into one new TrueType font per
 * source font, then clears the records. Writes other than reset take the static lock, which also
 * guards singleton creation; lookups read without it.
 */
package com.aspose.xps;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font2.Font2;
import com.aspose.page.internal.font2.FontContext;
import com.aspose.page.internal.font2.FontDataStream;
import com.aspose.page.internal.font2.FontDefinition;
import com.aspose.page.internal.font2.FontFactory;
import com.aspose.page.internal.font2.FontFormat2;
import com.aspose.page.internal.font2.GlyphId;
import com.aspose.page.internal.font2.TableTag;
import com.aspose.page.internal.font2.CmapSubtable;
import com.aspose.page.internal.font2.TrueTypeFont2;
import com.aspose.page.internal.font.TrueTypeParser;
import com.aspose.page.internal.font.FontSource2;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FontCache
{
	FontCache()
	{
		this.fontPrograms = new HashMap<TTFont, Font2>();
		this.glyphCache = new HashMap<Font2, Map<Integer, PathElement2>>();
		this.glyphMetrics = new HashMap<TTFont, Map<Long, GlyphEntry> >();
		this.glyphCounts = new HashMap<TTFont, Long>();
		this.charsByGlyph = new HashMap<TTFont, Map<Long, List<Long> > >();
	}
	
	private final Map<TTFont, Font2> fontPrograms;
	private final Map<Font2, Map<Integer, PathElement2>> glyphCache;
	/**
	 * Glyph id and width recorded per codepoint for each font; every key yields one subset in
	 * buildFontSubsets, which then clears this map.
	 */
	private final Map<TTFont, Map<Long, GlyphEntry>> glyphMetrics;
	private final Map<TTFont, Long> glyphCounts;
	private final Map<TTFont, Map<Long, List<Long>>> charsByGlyph;
	
	private static FontCache instance;
	private static Object lock = new Object();
	
	static FontCache getInstance()
	{
		synchronized(lock)
		{
			if (instance != null)
				return instance;
			return instance = new FontCache();
		}
	}
	
	/**
	 * Slot 0 of the caller's array receives the program, or null when none is cached and false is
	 * returned.
	 */
	boolean tryGetProgram(TTFont font, Font2[] program)
	{
		program[0] = fontPrograms.get(font);
		if (program[0] == null)
			return false;
		
		return true;
	}

	void putProgram(TTFont font, Font2 program)
	{
		if (fontPrograms.containsKey(font))
			return;
		
		// The first check skips the lock when the font is already cached; the repeat under the
		// lock keeps a program another thread stored meanwhile.
		synchronized(lock)
		{
			if (fontPrograms.containsKey(font))
				return;
			
			fontPrograms.put(font, program);
		}
	}
	
	boolean tryGetGlyph(Font2 font, int index, PathElement2[] glyph)
	{
		Map<Integer, PathElement2> map;
		glyph[0] = null;
		if ((map = glyphCache.get(font)) == null)
			return false;
		
		if ((glyph[0] = map.get(index)) == null)
			return false;
		
		return true;
	}
	
	void putGlyph(Font2 font, int index, PathElement2 glyph)
	{	
		synchronized(lock)
		{
			Map<Integer, PathElement2> map;
			if ((map = glyphCache.get(font)) == null)
			{
				glyphCache.put(font, map = new HashMap<Integer, PathElement2>());
				map.put(index, glyph);
				return;
			}
			// An outline already stored for this index is kept and the new one is dropped.
			if (map.containsKey(index))
				return;
			
			map.put(index, glyph);
		}
	}
	
	void putGlyphMetrics(TTFont font, long codepoint, long newId, double width)
	{
		synchronized(lock)
		{
			Map<Long, GlyphEntry> map;
			if ((map = glyphMetrics.get(font)) == null)
				glyphMetrics.put(font, map = new HashMap<Long, GlyphEntry>());
			
			map.put(codepoint, new GlyphEntry(newId, width));
		}
	}
	
	/**
	 * Looks up by the key putGlyphMetrics stores under, the codepoint; returns null when nothing
	 * was recorded.
	 */
	GlyphEntry getGlyphMetrics(TTFont font, long glyphIndex)
	{
		Map<Long, GlyphEntry> map;
		if ((map = glyphMetrics.get(font)) == null)
			return null;
		return map.get(glyphIndex);
	}
	
	void setGlyphCount(TTFont font, long count)
	{
		synchronized(lock)
		{
			glyphCounts.put(font, count);
		}
	}
	
	long getGlyphCount(TTFont font)
	{
		Long value;
		if ((value = glyphCounts.get(font)) == null)
			return 0;
		
		return value.longValue();
	}
	
	Map<TTFont, TTFont> buildFontSubsets()
	{
		Map<TTFont, TTFont> map = new HashMap<TTFont, TTFont>();
		synchronized(lock)
		{
		for(Map.Entry<TTFont, Map<Long, GlyphEntry> > codepointsForFont : glyphMetrics.entrySet())
		{
			Font2 program = loadProgram(codepointsForFont.getKey());
			// A fresh TrueType font is made from the program; head fields and the full name are
			// then copied over, and three table records carrying the full name are added.
			TrueTypeFont2 font = CastHelper.cast(FontFactory.loadFontOfType(FontFormat2.TTF, program, new FontContext(true)), TrueTypeFont2.class);
			font.getHead().setFlags(program.getHead().getFlags());
			font.getHead().setUnitsPerEm(program.getHead().getUnitsPerEm());
			font.getHead().setCreated(program.getHead().getCreated());
			font.getHead().setModified(program.getHead().getModified());
			font.getHead().setMacStyle(program.getHead().getMacStyle());
			font.setFullName(program.getFullName());
			
			FontFactory.addTableRecord(font.getContext().getTables(), TableTag.firstTag, font.getFullName());
			FontFactory.addTableRecord(font.getContext().getTables(), TableTag.secondTag, font.getFullName());
			FontFactory.addTableRecord(font.getContext().getTables(), TableTag.thirdTag, font.getFullName());
			FontFactory.clearFontState(font);
			FontFactory.attachFont(program, font);
			for(long currentGlyph = 0; currentGlyph < font.getGlyphCount(); currentGlyph++)
			{
				List<Long> codepointsForGlyph = getUnicodesForGlyph(codepointsForFont.getKey(), new GlyphId(currentGlyph));
				if (codepointsForGlyph != null)
					for (long codepoint : codepointsForGlyph)
						font.getGlyphMapAlt().setMapping(currentGlyph, (char)codepoint);
			}
			
			for(Map.Entry<Long, GlyphEntry> glyph : codepointsForFont.getValue().entrySet())
			{
				if (glyph.getKey() > 65535)
					continue;
				
				// Codepoint 0 is not mapped directly: addGlyphMapping is called with the subset's
				// glyph 0 and its result is mapped to the recorded id.
				if (glyph.getKey() == 0L)
					font.getGlyphMapAlt().setMapping(FontFactory.addGlyphMapping(font, font.getGlyph(new GlyphId(0))), glyph.getValue().glyphId);
				else
					font.getGlyphMapAlt().setMapping(glyph.getKey(), glyph.getValue().glyphId);
			}
			
			// The subset is written to bytes and then parsed again with TrueTypeParser under the font's
			// name.
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			font.write(stream);
			
			map.put(codepointsForFont.getKey(), new TrueTypeParser().parse(new FontSource2(stream.toByteArray()), font.getFullName()));
		}
		
		// Programs, outlines and reverse cmaps stay cached; with the records cleared, a second
		// call with nothing newly recorded returns an empty map.
		glyphMetrics.clear();
		glyphCounts.clear();
		
		return map;
		}
	}
	
	/**
	 * On a cache miss the font's whole data stream is read into a byte array and opened as
	 * TrueType; the stream is closed even when parsing throws.
	 */
	private Font2 loadProgram(TTFont trueTypeFont)
	{
		Font2[] program = new Font2[1];
		if (tryGetProgram(trueTypeFont, program))
			return program[0];
		
		BaseStream stream = trueTypeFont.getDataSource().getStream();
		try
		{
			program[0] = Font2.open(new FontDefinition(FontFormat2.TTF, new FontDataStream(new LittleEndianReader(stream).readBytes((int)stream.getLength()))));
			synchronized(lock)
			{
				putProgram(trueTypeFont, program[0]);
				// Reading back returns the program another thread stored first, since putProgram
				// never replaces an entry.
				program[0] = fontPrograms.get(trueTypeFont);
			}
			return program[0];
		}
		finally
		{
			if(stream != null)
				stream.close();
		}
	}
	
	/**
	 * Returns null when the font has no cmap subtable or the id lies outside 0 to numGlyphs minus
	 * 1; the range check runs only after the reverse map is built.
	 */
	List<Long> getUnicodesForGlyph(TTFont font, GlyphId glyphId)
	{
		TrueTypeFont2 typefont = CastHelper.cast(loadProgram(font), TrueTypeFont2.class);
		CmapSubtable cmapSubtable = typefont.getContext().getCmapTable().getSubtable();
	 
		if (cmapSubtable == null)
			return null;
		
		Map<Long, List<Long> > dic;
		synchronized(lock)
		{
		dic = charsByGlyph.get(font);
		
		if (dic == null)
		{
			charsByGlyph.put(font, dic = new HashMap<Long, List<Long> >());
			// Each codepoint is filed under the glyph its cmap entry gives, skipping glyph 0; for
			// example, if codepoints 65 and 913 both map to glyph 36, the list for 36 holds 65
			// then 913.
			for (long cp : cmapSubtable.getCodepoints())
			{
				long glyph = cmapSubtable.getGlyph((char)cp);
				if (glyph == 0)
					continue;
				List<Long> chars = dic.get(glyph);
				
				if (chars == null)
					dic.put(glyph, chars = new ArrayList<Long>());
				
				if (!(chars.contains((char)cp)))
					chars.add(cp);
			}
		}
		}

		if (glyphId.getValue() < 0 || glyphId.getValue() >= typefont.getContext().getMaxp().getNumGlyphs() )
			return null;

		return dic.get(glyphId.getValue());
	}
	
	void reset()
	{
		fontPrograms.clear();
		glyphCache.clear();
		glyphMetrics.clear();
		glyphCounts.clear();
		charsByGlyph.clear();
	}
	
	/**
	 * Pairs a recorded glyph id with its width; buildFontSubsets reads only the id.
	 */
	static class GlyphEntry
	{
		GlyphEntry(long glyphId, double width)
		{
			this.glyphId = glyphId;
			this.width = width;
		}
		
		long glyphId;
		double width;
	}
}

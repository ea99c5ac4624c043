package com.aspose.page.font;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.font.CffFont;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.FontSource;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.HeadTable;
import com.aspose.page.internal.font.NameTable;
import com.aspose.page.internal.font.Os2Table;
import com.aspose.page.internal.font.PostTable;
import com.aspose.page.internal.io.ByteStream;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A TrueType or OpenType font read from a {@link FontSource}: its names, metrics, character map and glyph widths.
 * The font data of one face is read at construction; a face of a collection (TTC) starts at its own table directory.
 */
public class TTFont implements GlyphSource
{
	private final FontSource source;
	private final byte[] data;
	private final Map<String, int[]> tables = new HashMap<String, int[]>();
	private final NameTable names = new NameTable();
	private HeadTable head;
	private Os2Table os2;
	private PostTable post;
	private CmapTable cmap;
	private CffFont cff;
	private boolean cffUnreadable;
	private TTGlyphHashtable glyphs;
	private int ascender;
	private int descender;
	private int lineGap;
	private int numberOfHMetrics;
	private int numGlyphs;
	private int[] advanceWidths = new int[0];
	private int[] leftSideBearings = new int[0];
	private int style;

	/**
	 * Reads the face whose table directory starts at faceOffset.
	 *
	 * @param source The source the data came from.
	 * @param data The bytes of the whole font file.
	 * @param faceOffset Offset of the table directory of the face, 0 for a single font.
	 */
	public TTFont(FontSource source, byte[] data, int faceOffset)
	{
		this.source = source;
		this.data = data;
		int count = readUInt16(data, faceOffset + 4);
		for (int i = 0; i < count; i++)
		{
			int rec = faceOffset + 12 + i * 16;
			String tag = new String(data, rec, 4, Charset.forName("ISO-8859-1"));
			tables.put(tag, new int[] { readInt32(data, rec + 8), readInt32(data, rec + 12) });
		}
		if (!tables.containsKey("head") || !tables.containsKey("hhea"))
		{
			throw new IllegalArgumentException("The data is not a TrueType or OpenType font.");
		}
		head = new HeadTable(readerAt("head"));
		readNames();
		readHorizontalMetrics();
		// a damaged optional table leaves the font usable without it
		try
		{
			os2 = tables.containsKey("OS/2") ? new Os2Table(readerAt("OS/2")) : null;
		}
		catch (RuntimeException e)
		{
			os2 = null;
		}
		try
		{
			post = tables.containsKey("post") ? new PostTable(readerAt("post")) : null;
		}
		catch (RuntimeException e)
		{
			post = null;
		}
		if (tables.containsKey("cmap"))
		{
			cmap = new CmapTable(readerAt("cmap"));
		}
		if (tables.containsKey("CFF "))
		{
			try
			{
				cff = new CffFont(readerAt("CFF "));
			}
			catch (RuntimeException e)
			{
				// the outlines stay CFF even when the top dictionary cannot be read
				cffUnreadable = true;
			}
		}
		style = os2 != null ? ((os2.getFsSelection() >> 5) & 1) | ((os2.getFsSelection() & 1) << 1) : (head.macStyle & 1) | (head.macStyle & 2);
	}

	private StreamReader readerAt(String tag)
	{
		ByteStream stream = new ByteStream(data, false);
		stream.setPosition(tables.get(tag)[0]);
		return new StreamReader(stream);
	}

	static int readUInt16(byte[] b, int pos)
	{
		return ((b[pos] & 0xFF) << 8) | (b[pos + 1] & 0xFF);
	}

	static int readInt32(byte[] b, int pos)
	{
		return ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
	}

	private void readHorizontalMetrics()
	{
		int hhea = tables.get("hhea")[0];
		ascender = (short) readUInt16(data, hhea + 4);
		descender = (short) readUInt16(data, hhea + 6);
		lineGap = (short) readUInt16(data, hhea + 8);
		numberOfHMetrics = readUInt16(data, hhea + 34);
		numGlyphs = tables.containsKey("maxp") ? readUInt16(data, tables.get("maxp")[0] + 4) : numberOfHMetrics;
		if (!tables.containsKey("hmtx"))
		{
			return;
		}
		int hmtx = tables.get("hmtx")[0];
		int end = Math.min(data.length, hmtx + tables.get("hmtx")[1]);
		int count = Math.max(numGlyphs, numberOfHMetrics);
		advanceWidths = new int[count];
		leftSideBearings = new int[count];
		int lastAdvance = 0;
		for (int i = 0; i < count; i++)
		{
			int pos = i < numberOfHMetrics ? hmtx + i * 4 : hmtx + numberOfHMetrics * 4 + (i - numberOfHMetrics) * 2;
			if (i < numberOfHMetrics && pos + 4 <= end)
			{
				lastAdvance = readUInt16(data, pos);
				leftSideBearings[i] = (short) readUInt16(data, pos + 2);
			}
			else if (i >= numberOfHMetrics && pos + 2 <= end)
			{
				leftSideBearings[i] = (short) readUInt16(data, pos);
			}
			advanceWidths[i] = lastAdvance;
		}
	}

	private void readNames()
	{
		if (!tables.containsKey("name"))
		{
			return;
		}
		int table = tables.get("name")[0];
		int count = readUInt16(data, table + 2);
		int strings = table + readUInt16(data, table + 4);
		for (int i = 0; i < count; i++)
		{
			int rec = table + 6 + i * 12;
			int platformId = readUInt16(data, rec);
			int encodingId = readUInt16(data, rec + 2);
			int languageId = readUInt16(data, rec + 4);
			int nameId = readUInt16(data, rec + 6);
			int length = readUInt16(data, rec + 8);
			int offset = strings + readUInt16(data, rec + 10);
			if (offset + length > data.length)
			{
				continue;
			}
			String value;
			if (platformId == 0 || platformId == 3)
			{
				value = new String(data, offset, length, Charset.forName("UTF-16BE"));
			}
			else if (platformId == 1 && encodingId == 0)
			{
				value = new String(data, offset, length, Charset.forName("ISO-8859-1"));
				// Macintosh English names stand for the US English ones when a font has no Windows names
				languageId = languageId == 0 ? 1033 : languageId + 0x10000;
			}
			else
			{
				continue;
			}
			// Windows names win over the others
			if (platformId != 3 && names.getNameForLanguage(nameId, languageId) != null)
			{
				continue;
			}
			names.setName(nameId, languageId, value.replace("\u0000", ""));
		}
	}

	/**
	 * Gets the names of the font.
	 */
	public NameTable getNames()
	{
		return names;
	}

	/**
	 * Gets the bytes of a table of the font, or null when the font has no such table.
	 *
	 * @param tag The four-character tag of the table.
	 */
	public byte[] getTable(String tag)
	{
		int[] entry = tables.get(tag);
		if (entry == null || entry[0] < 0 || entry[0] >= data.length)
		{
			return null;
		}
		int length = Math.min(entry[1], data.length - entry[0]);
		byte[] result = new byte[length];
		System.arraycopy(data, entry[0], result, 0, length);
		return result;
	}

	/**
	 * Gets the number of glyphs of the font.
	 */
	public int getNumGlyphs()
	{
		return numGlyphs;
	}

	/**
	 * Gets the horizontal metrics of a glyph; an index past the last glyph gives the metrics of the last one.
	 */
	@Override
	public GlyphMetrics getGlyph(int glyphIndex)
	{
		if (advanceWidths.length == 0)
		{
			return new GlyphMetrics(0, 0);
		}
		int i = Math.max(0, Math.min(glyphIndex, advanceWidths.length - 1));
		return new GlyphMetrics(advanceWidths[i], leftSideBearings[i]);
	}

	/**
	 * Gets the glyphs of the font by character code, built from the character map on first use.
	 */
	public TTGlyphHashtable getGlyphs()
	{
		if (glyphs == null)
		{
			glyphs = cmap != null ? cmap.buildGlyphTable(this) : new TTGlyphHashtable(false);
			if (glyphs == null)
			{
				glyphs = new TTGlyphHashtable(isSymbolic());
			}
			if (glyphs.getMissingGlyph() == null)
			{
				GlyphMetrics notdef = getGlyph(0);
				glyphs.setMissingGlyph(new TTGlyph((char) 0xFFFF, 0, notdef.advanceWidth, notdef.leftSideBearing));
			}
		}
		return glyphs;
	}

	public CmapTable getCmap()
	{
		return cmap;
	}

	public FontSource getSource()
	{
		return source;
	}

	public FontSource getFontSource()
	{
		return source;
	}

	public FontSource getFontFile()
	{
		return source;
	}

	public FontSource getDataSource()
	{
		return source;
	}

	public FontSource getFontData()
	{
		return source;
	}

	/**
	 * Gets the number of design units per em.
	 */
	public int getEmHeight()
	{
		return head.unitsPerEm;
	}

	/**
	 * Gets the style: 1 for bold, 2 for italic, as the font declares it or as set.
	 */
	public int getStyle()
	{
		return style;
	}

	public void setStyle(int value)
	{
		style = value;
	}

	/**
	 * Gets the key the font is cached under: its full name.
	 */
	public String getFontKey()
	{
		return getFontName();
	}

	public String getFamilyName()
	{
		return names.getName(1);
	}

	public String getSubfamilyName()
	{
		return names.getName(2);
	}

	/**
	 * Gets the full name of the font, else its PostScript or family name.
	 */
	public String getFontName()
	{
		String name = names.getPreferredName(4);
		if (name == null || name.length() == 0)
		{
			name = names.getPreferredName(6);
		}
		return name == null || name.length() == 0 ? getFamilyName() : name;
	}

	/**
	 * Gets the PostScript name of the font, or null when it has none.
	 */
	public String getBaseFontName()
	{
		return names.getPreferredName(6);
	}

	/**
	 * Tells whether the outlines are CFF (an OpenType font with a 'CFF ' table).
	 */
	public boolean isCff()
	{
		return cff != null || cffUnreadable;
	}

	/**
	 * Tells whether the CFF top dictionary is that of a CID-keyed font.
	 */
	public boolean isCffTopDict()
	{
		return cff != null && cff.isCidKeyed();
	}

	/**
	 * Tells whether the font maps characters through a symbol character map.
	 */
	public boolean isSymbolic()
	{
		return cmap != null && cmap.hasSymbolCmap();
	}

	/**
	 * Gets the ascent in design units: the Windows ascent of OS/2, else the ascender of hhea.
	 */
	public int getAscent()
	{
		return os2 != null && os2.usWinAscent != 0 ? os2.usWinAscent : ascender;
	}

	/**
	 * Gets the descent in design units, as a positive distance below the baseline.
	 */
	public int getDescent()
	{
		return os2 != null && os2.usWinDescent != 0 ? os2.usWinDescent : -descender;
	}

	/**
	 * Gets the distance between two baselines in design units.
	 */
	public int getLineSpacing()
	{
		return getAscent() + getDescent() + Math.max(0, lineGap);
	}

	/**
	 * Gets the cap height declared in OS/2 (version 2 on), 0 when the font declares none.
	 */
	public int getCapHeight()
	{
		return os2 != null && os2.version >= 2 ? os2.sCapHeight : 0;
	}

	/**
	 * Gets the x height declared in OS/2 (version 2 on), 0 when the font declares none.
	 */
	public int getXHeight()
	{
		return os2 != null && os2.version >= 2 ? os2.sxHeight : 0;
	}

	public int getXMin()
	{
		return head.xMin;
	}

	public int getYMin()
	{
		return head.yMin;
	}

	public int getXMax()
	{
		return head.xMax;
	}

	public int getYMax()
	{
		return head.yMax;
	}

	/**
	 * Gets the italic angle in degrees, counter-clockwise from the vertical.
	 */
	public float getItalicAngle()
	{
		return post == null ? 0 : post.italicAngle / 65536f;
	}

	/**
	 * Converts design units to points for a font size.
	 */
	public float designUnitsToPoints(int units, float sizePoints)
	{
		return units * sizePoints / getEmHeight();
	}

	public float getCharWidthPoints(char ch, float sizePoints)
	{
		return designUnitsToPoints(getGlyphs().fetchGlyph(ch).getAdvanceWidth(), sizePoints);
	}

	public float getTextWidthPoints(String text, float sizePoints)
	{
		return getTextWidthPoints(text, 0, text.length(), sizePoints);
	}

	public float getTextWidthPoints(String text, int startIndex, int charCount, float sizePoints)
	{
		int units = 0;
		for (int i = startIndex; i < startIndex + charCount; i++)
		{
			units += getGlyphs().fetchGlyph(text.charAt(i)).getAdvanceWidth();
		}
		return designUnitsToPoints(units, sizePoints);
	}

	/**
	 * Tells whether the family, full or PostScript name of the font is the given name, ignoring case, spaces and hyphens.
	 */
	public boolean matchesFamily(String familyName)
	{
		String key = normalize(familyName);
		return key.length() > 0 && (key.equals(normalize(getFamilyName())) || key.equals(normalize(names.getPreferredName(4)))
				|| key.equals(normalize(getBaseFontName())));
	}

	private static String normalize(String name)
	{
		return name == null ? "" : name.replace(" ", "").replace("-", "").toLowerCase(Locale.ROOT);
	}
}

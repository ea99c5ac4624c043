/*
 * Maps glyphs to class numbers for a class definition table parsed in either of two layouts, using
 * the format tasks installed by the constructor. Format 1 gives one class per glyph for a
 * consecutive run of ids starting at a stated id. Format 2 gives ranges whose glyphs share one
 * class. Glyphs with no entry report class 0.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import java.util.Collection;
import java.util.Set;

class ClassDefTable extends AbstractTable
{

	ClassDefTable(long offset, long length)
	{
		super(offset, length, "ClassDef");
		this.setFormat1(new Format1Task()
		{

			@Override
			public void parseBody(DataReader reader)
			{
				parseFormat1(reader);
			}
		});
		this.setFormat2(new Format2Task()
		{

			@Override
			public void parseBody(DataReader reader)
			{
				parseFormat2(reader);
			}
		});
	}

	public int getFormat()
	{
		return format;
	}

	@Override
	protected String tableName()
	{
		return "ClassDef";
	}

	public boolean containsGlyph(Glyph2 glyph)
	{
		return glyphValues.containsKey(glyph);
	}

	public boolean containsClass(int classId)
	{
		return glyphValues.containsValue(CastHelper.castToInt32(classId, 8));
	}

	/**
	 * getValue gives -1 for absent glyphs, and this method turns that into class 0.
	 */
	public int getClass(Glyph2 glyph)
	{
		int result = getValue(glyph);
		return (result == -1) ? 0 : result;
	}

	/**
	 * The key set and values come straight from the map, in ascending glyph-id order.
	 */
	public Set<Glyph2> getGlyphs()
	{
		return glyphValues.keySet();
	}

	public Collection<Integer> getClasses()
	{
		return glyphValues.values();
	}

	private void parseFormat1(DataReader reader)
	{
		int startGlyphIndex = reader.readUInt16();
		int glyphCount = CastHelper.castToInt32(reader.readUInt16(), 8);
		for (int i = 0; i < glyphCount; i++)
		{
			// The i-th entry belongs to glyph start+i, so a start of 20 with 3 entries covers
			// glyphs 20, 21 and 22.
			int index = CastHelper.castToInt32(
				Integer.valueOf(CastHelper.castToInt32(Integer.valueOf(startGlyphIndex), 8) + i), 9);
			int classId = CastHelper.castToInt32(reader.readUInt16(), 8);
			putValue(new GlyphId(CastHelper.castToInt32(Integer.valueOf(index), 8)), classId);
		}
	}

	private void parseFormat2(DataReader reader)
	{
		int rangeCount = CastHelper.castToInt32(reader.readUInt16(), 8);
		for (int i = 0; i < rangeCount; i++)
		{
			long startGlyphIndex = CastHelper.castToInt32(reader.readUInt16(), 8);
			long endGlyphIndex = CastHelper.castToInt32(reader.readUInt16(), 8);
			long classId = CastHelper.castToInt32(reader.readUInt16(), 8);
			// The end is inclusive: a range 5..7 with class 2 stores glyphs 5, 6 and 7. A range
			// whose end is below its start adds nothing. Overlapping ranges go through putValue's
			// duplicate rule.
			for (long j = startGlyphIndex; j < endGlyphIndex + 1; j = j + 1)
			{
				putValue(new GlyphId(j), (int) classId);
			}
		}
	}
}

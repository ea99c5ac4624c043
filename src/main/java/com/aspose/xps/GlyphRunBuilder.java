/*
 * Builds the glyph runs for an XPS Glyphs element from its Unicode string and its map of
 * per-position specs, then places and aligns those runs. layoutGlyphs walks every position from 0
 * to the last key, using charCounter to consume text characters. When plain text or CFF indices
 * are requested, it takes glyph outlines from the font program. Otherwise it maps each glyph index
 * back to a Unicode code through mapCharToGlyph. A new run starts whenever needsNewRun or the bidi
 * flag says so. positionRuns must run before alignRuns, which reads and adjusts the cursors it
 * sets. Font programs, glyph paths, glyph metrics and the allocated glyph count are shared through
 * the FontCache singleton.
 */
package com.aspose.xps;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.BidiCharacters;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font2.CmapGlyphMapper;
import com.aspose.page.internal.font2.CurveSegment;
import com.aspose.page.internal.font2.Font2;
import com.aspose.page.internal.font2.FontByteSource;
import com.aspose.page.internal.font2.FontDefinition;
import com.aspose.page.internal.font2.FontFormat2;
import com.aspose.page.internal.font2.FontOutline;
import com.aspose.page.internal.font2.Glyph;
import com.aspose.page.internal.font2.GlyphId;
import com.aspose.page.internal.font2.GlyphRenderer;
import com.aspose.page.internal.font2.MoveSegment;
import com.aspose.page.internal.font2.PathSink;
import com.aspose.page.internal.font2.PointTransform;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callers call layoutGlyphs once, then read the finished runs through getRuns.
 */
class GlyphRunBuilder
{
	
	private final boolean runs = false;
	/**
	 * Runs in creation order; the last element is always the run being filled, so hasDifferentFlag
	 * and addText need at least one run to exist.
	 */
	private List<GlyphRunBuilder2> layoutGlyphs;
	List<GlyphRunBuilder2> getRuns()
	{
		return layoutGlyphs;
	}
	
	private final String text;
	/**
	 * Keys are glyph positions and may be sparse; a missing position is laid out as a plain text
	 * character, and the last key bounds the layout loop.
	 */
	private final NameMap<Integer, XpsPositionSpec> glyphIndices;
	private final PointF origin = PointF.ZERO.copy();
	private final DrFont font;
	private final boolean vertical;
	private final boolean rightToLeft;
	private final boolean useCffGlyphs;
	private final boolean plainText;

	GlyphRunBuilder(String uString, NameMap<Integer, XpsPositionSpec> glyphList, PointF origin, DrFont font, boolean vertical, boolean isRTL, boolean useCffIndices, boolean plainText)
	{
		layoutGlyphs = new ArrayList<GlyphRunBuilder2>();
		this.text = uString;
		this.glyphIndices = glyphList;
		origin.copyTo(this.origin);
		this.font = font;
		this.vertical = vertical;
		this.rightToLeft = isRTL;
		this.useCffGlyphs = useCffIndices;
		this.plainText = plainText;
	}

	/**
	 * Turns positions and text into runs, then calls positionRuns and alignRuns. An invalid
	 * cluster description throws IllegalArgumentException through throwInvalidGlyphs.
	 */
	void layoutGlyphs()
	{
		// Only when CFF indices are requested and the font really is CFF do positions without a
		// spec or a source still get an outline, looked up by character.
		boolean cffOt = useCffGlyphs && font.getTrueTypeFont().isCff();
		int prevSegment = 0;
		int charsLeft = 0;
		int glyphsLeft = 0;
		// Starts from the run direction but is replaced by the bidi class of the character that
		// opens each cluster.
		boolean rtl = rightToLeft;

		if (plainText || useCffGlyphs)
		{
			int charCounter = 0;
			// The bound is re-read on every pass; a null or empty map skips the loop, so the
			// trailing loop lays out the whole string.
			for (int i = 0; (this.glyphIndices != null) && (this.glyphIndices.size() > 0) && (i <= this.glyphIndices.keys().getItem(this.glyphIndices.keys().size() - 1)); i++)
			{
				// A gap while charsLeft is positive means a cluster promised more glyphs than were
				// given.
				if (!this.glyphIndices.containsKey(i) && !cffOt)
				{
					if (charsLeft > 0)
					{
						throwInvalidGlyphs();
					}

					rtl = false;

					if (!StringFormatter.isNullOrEmpty(this.text))
					{
						rtl = BidiCharacters.isRightToLeft(this.text.charAt(charCounter));
						addCharacter(CharCaseHelper.charToString(this.text.charAt(charCounter)), -1, font.getCharWidthPoints(this.text.charAt(charCounter)), rtl);
					}

					charCounter++;
				}
				else
				{
					int charOffset = 0;
					// Characters are consumed only when a cluster starts (charsLeft is 0); its
					// extra glyphs take no text.
					boolean useAllChars = text.length() > 0 && (charsLeft == 0);

					if (useAllChars)
					{
						rtl = BidiCharacters.isRightToLeft(this.text.charAt(charCounter));
					}

					// Each continuation glyph of a cluster must carry its own source index.
					if (charsLeft > 0 && !cffOt && (this.glyphIndices.get(i).getSource() == null))
					{
						throwInvalidGlyphs();
					}

					if (charsLeft > 0)
					{
						charsLeft--;
					}

					// Spec sizes and offsets are percentages of the font size; for example, size
					// 50 at a 12 pt font gives 50 * 12 / 100 = 6 pt. The value -1 marks "not
					// given".
					float size = this.glyphIndices.containsKey(i) && !FloatHelper.isEqual(this.glyphIndices.get(i).getSize(), XpsPositionSpec.UNSET) ? this.glyphIndices.get(i).getSize() * font.getSizePoints() / 100.0f : -1.0f;
					float offx = this.glyphIndices.containsKey(i) ? this.glyphIndices.get(i).getOffsetX() * font.getSizePoints() / 100.0f : 0;
					float offy = this.glyphIndices.containsKey(i) ? this.glyphIndices.get(i).getOffsetY() * font.getSizePoints() / 100.0f : 0;
					PageNumber source = this.glyphIndices.containsKey(i) ? this.glyphIndices.get(i).getSource() : null;

					// As used here, getMajor is the cluster's character count, getMinor its glyph
					// count and getNumber the glyph index.
					int numChars = source != null ? source.getMajor() : 1;
					int numGlyphs = source != null ? source.getMinor() : 1;
					int iindex = source != null ? source.getNumber() : -1;

					// With CFF indices and no explicit index, the glyph comes from the font's
					// lookup of the current character.
					if (iindex == -1 && cffOt && this.text.length() > 0)
					{
						iindex = font.getTrueTypeFont().getGlyphs().fetchGlyph(this.text.charAt(charCounter)).getOldGlyphIndex();
					}

					float width = -1.0f;

					float[] aw = new float[] { -1.0f };
					// An outline is loaded only in CFF mode or when an index is given; aw receives
					// the glyph's advance in points.
					PathElement2 path = !(!cffOt && (source == null)) ? loadGlyphPath(iindex, aw) : null;
					width = aw[0];

					if (path == null && !cffOt && (source != null))
					{
						throwInvalidGlyphs();
					}

					// Falls back to the font's character width when no outline was found for a
					// cluster start.
					if (path == null && useAllChars)
					{
						width = font.getCharWidthPoints(this.text.charAt(charCounter));
					}

					// An explicit size becomes the advance and suppresses the natural width;
					// without one, an outline's own width is the advance.
					addGlyph(numChars, numGlyphs, iindex, path != null && FloatHelper.isEqual(size, -1.0f) ? width : size, !FloatHelper.isEqual(size, -1.0f) ? -1.0f : width, offx, offy, path, rtl);

					// Example: a cluster 2:3 gives charsToAdd = 1, so the loop appends two
					// characters, and charsLeft grows by 2, so the next two positions are
					// continuation glyphs.
					int charsToAdd = charOffset + (numChars - 1);
					charsLeft += numGlyphs - 1;

					while (useAllChars && charsToAdd >= 0)
					{
						addText(CharCaseHelper.charToString(this.text.charAt(charCounter)), rtl);
						charsToAdd--;
						charCounter++;
					}
				}
			}

			// Characters past the last indexed position are laid out with default widths, or, in
			// CFF mode, with looked-up glyph outlines.
			for (; charCounter < this.text.length(); charCounter++)
			{
				boolean trtl = BidiCharacters.isRightToLeft(this.text.charAt(charCounter));
				float width = font.getCharWidthPoints(this.text.charAt(charCounter));
				if (!cffOt)
				{
					addCharacter(CharCaseHelper.charToString(this.text.charAt(charCounter)), -1, width, trtl);
				}
				else
				{
					int g = font.getTrueTypeFont().getGlyphs().fetchGlyph(this.text.charAt(charCounter)).getOldGlyphIndex();
					addGlyph(1, 1, g, width, -1.0f, 0, 0, loadGlyphPath(g, new float[] { -1.0f }), trtl);
					addText(CharCaseHelper.charToString(this.text.charAt(charCounter)), trtl);
				}
			}
		}
		else
		{
			// Here glyphs carry no outlines (path null); each glyph index is turned into a Unicode
			// code that becomes the run's text.
			int charCounter = 0;

			// CFF fonts get a placeholder metrics entry
			if (font.getTrueTypeFont().isCff() && FontCache.getInstance().getGlyphMetrics(font.getTrueTypeFont(), 4294967295L) == null)
			{
				FontCache.getInstance().putGlyphMetrics(font.getTrueTypeFont(), 4294967295L, 0L, 0.0);
			}

			for (int i = 0; (this.glyphIndices != null) && (this.glyphIndices.size() > 0) && (i <= this.glyphIndices.keys().getItem(this.glyphIndices.keys().size() - 1)); i++)
			{
				if (!this.glyphIndices.containsKey(i))
				{
					if (!StringFormatter.isNullOrEmpty(this.text))
					{
						addCharacter(CharCaseHelper.charToString(this.text.charAt(charCounter)), -1.0f, font.getCharWidthPoints(this.text.charAt(charCounter)), BidiCharacters.isRightToLeft(this.text.charAt(charCounter)));
					}

					charCounter++;
				}
				else
				{
					PageNumber source = (this.glyphIndices.containsKey(i)) ? this.glyphIndices.get(i).getSource() : null;

					int numChars = source != null ? source.getMajor() : 1;
					int numGlyphs = source != null ? source.getMinor() : 1;
					int glyphIndex = source != null ? source.getNumber() : -1;
					float size = (FloatHelper.isEqual(this.glyphIndices.get(i).getSize(), XpsPositionSpec.UNSET)) ? -1 : this.glyphIndices.get(i).getSize() * font.getSizePoints() / 100.0f;
					float offx = this.glyphIndices.get(i).getOffsetX() * font.getSizePoints() / 100.0f;
					float offy = this.glyphIndices.get(i).getOffsetY() * font.getSizePoints() / 100.0f;

					// Without an index, a spec only adjusts one character's metrics, so it must
					// describe a 1:1 cluster and text must remain.
					if (glyphIndex == -1)
					{
						if (numChars > 1 || numGlyphs > 1 || charCounter >= this.text.length())
						{
							throwInvalidGlyphs();
						}

						addGlyph(1, 1, -1, size, FloatHelper.isEqual(size, -1.0f) ? font.getCharWidthPoints(this.text.charAt(charCounter)) : -1.0f, offx, offy, null, rtl);
						addText(CharCaseHelper.charToString(this.text.charAt(charCounter)), rtl);
						charCounter++;
					}
					else
					{
						float[] aw = new float[] { -1.0f };
						// The current character is offered only for single-character clusters, so
						// mapCharToGlyph can prefer it among the glyph's codes; otherwise 0 is
						// passed.
						long unicode = mapCharToGlyph(numChars == 1 && this.text != null && charCounter < this.text.length() ? this.text.charAt(charCounter) : 0L, glyphIndex, aw);
						addGlyph(1, 1, -1, size, aw[0], offx, offy, null, rtl);
						addText(CharCaseHelper.charToString((char)unicode), rtl);
						// The whole cluster's characters are consumed at once, even though only
						// the first glyph emitted text.
						charCounter += numChars;

						// Extra glyphs of the cluster consume the following positions by advancing
						// i, so the outer loop skips them. A missing entry reuses the cluster's
						// glyph index.
						for (int j = 1; j < numGlyphs; j++)
						{
							i++;
							float nextSize = !this.glyphIndices.containsKey(i) || FloatHelper.isEqual(this.glyphIndices.get(i).getSize(), XpsPositionSpec.UNSET) ? -1.0f : this.glyphIndices.get(i).getSize() * font.getSizePoints() / 100.0f;
							float nextOffx = this.glyphIndices.containsKey(i) ? this.glyphIndices.get(i).getOffsetX() * font.getSizePoints() / 100.0f : 0.0f;
							float nextOffy = this.glyphIndices.containsKey(i) ? this.glyphIndices.get(i).getOffsetY() * font.getSizePoints() / 100.0f : 0.0f;
							int nextIndex = this.glyphIndices.containsKey(i) && this.glyphIndices.get(i).getSource() != null ? this.glyphIndices.get(i).getSource().getNumber() : glyphIndex;
							aw[0] = -1.0f;
							long nextUnicode = mapCharToGlyph(numChars == 1 && this.text != null && charCounter < this.text.length() ? this.text.charAt(charCounter) : 0L, nextIndex, aw);
							addGlyph(1, 1, -1, nextSize, !FloatHelper.isEqual(nextSize, -1.0f) ? -1.0f : aw[0], nextOffx, nextOffy, null, rtl);
							addText(CharCaseHelper.charToString((char)nextUnicode), rtl);
						}
					}
				}
			}

			for (; charCounter < this.text.length(); charCounter++)
			{
				addCharacter(CharCaseHelper.charToString(this.text.charAt(charCounter)), -1, font.getCharWidthPoints(this.text.charAt(charCounter)), BidiCharacters.isRightToLeft(this.text.charAt(charCounter)));
			}
		}

		positionRuns();

		alignRuns();
	}

	private void throwInvalidGlyphs()
	{
		// The message includes the string and the map's own string form.
		throw new IllegalArgumentException("Invalid Glyphs element attributes. UnicodeString = \"" + this.text + "\", Indices = \"" + this.glyphIndices + '\"');
	}

	/**
	 * The parsed font program is cached per font; on a miss, the whole font stream is read, parsed
	 * as TTF and stored for later calls.
	 */
	private Font2 loadFontFace()
	{
		Font2[] fontFace = new Font2[] { null };

		if (FontCache.getInstance().tryGetProgram(font.getTrueTypeFont(), fontFace))
		{
			return fontFace[0];
		}
		else
		{
			BaseStream fontStream = font.getTrueTypeFont().getFontData().getStream();
			fontFace[0] = Font2.open(new FontDefinition(FontFormat2.TTF, new FontByteSource(new LittleEndianReader(fontStream).readBytes((int)fontStream.getLength()))));
			FontCache.getInstance().putProgram(font.getTrueTypeFont(), fontFace[0]);
		}

		return fontFace[0];
	}

	/**
	 * Glyph paths are cached per font program and glyph id, but the advance width is recomputed on
	 * every call. Example: an advance of 500 units, a 12 pt size and an em height of 1000 give 6
	 * pt.
	 */
	private PathElement2 loadGlyphPath(int glyphId, float[] advanceWidth)
	{
		PathElement2[] glyphPath = new PathElement2[] { null };

		Font2 fontFace = loadFontFace();

		if (!FontCache.getInstance().tryGetGlyph(fontFace, glyphId, glyphPath))
		{
			glyphPath[0] = new PathElement2();
			glyphPath[0].setFillMode(1);
			GlyphPathSink sink = new GlyphPathSink(glyphPath[0]);

			GlyphRenderer renderer = new GlyphRenderer(sink);

			double emHeight = font.getTrueTypeFont().getEmHeight() * 10.0;

			// The matrix scales both axes by ten times the em height, inverts y and shifts y by
			// ten times (ascent minus em height).
			renderer.draw(fontFace, glyphId, new FontOutline(new double[] { emHeight, 0.0, 0.0, -emHeight, 0.0, (font.getTrueTypeFont().getAscent() - font.getTrueTypeFont().getEmHeight()) * 10.0 }));
			FontCache.getInstance().putGlyph(fontFace, glyphId, glyphPath[0]);
		}

		advanceWidth[0] = (float)(fontFace.getGlyph(new GlyphId(glyphId)).getAdvanceWidth() * font.getSizePoints() / font.getTrueTypeFont().getEmHeight());

		return glyphPath[0];
	}

	/**
	 * Returns a Unicode code for a glyph index and writes its advance in points. Cached metrics
	 * win first. Next come the glyph's known codes, preferring one equal to character, or else the
	 * first. Otherwise an unused code is allocated and recorded so that later calls reuse it.
	 */
	private long mapCharToGlyph(long character, int oldGlyph, float[] advanceWidth)
	{
		FontCache.GlyphEntry cachedMetrics = FontCache.getInstance().getGlyphMetrics(font.getTrueTypeFont(), oldGlyph);

		if (cachedMetrics != null)
		{
			advanceWidth[0] = (float)(cachedMetrics.width * font.getSizePoints() / font.getTrueTypeFont().getEmHeight());
			return cachedMetrics.glyphId;
		}

		Font2 fontFace = loadFontFace();

		Glyph glyph = fontFace.getGlyph(new GlyphId(oldGlyph));

		List<Long> oldUni = FontCache.getInstance().getUnicodesForGlyph(font.getTrueTypeFont(), new GlyphId(oldGlyph));

		if (oldUni != null)
		{
			// For glyph 0, metrics are recorded under each of its known codes.
			if (oldGlyph == 0)
			{
				for (long s : oldUni)
				{
					FontCache.getInstance().putGlyphMetrics(font.getTrueTypeFont(), 0L, s, glyph.getAdvanceWidth());
				}
			}

			advanceWidth[0] = (float)(glyph.getAdvanceWidth() * font.getSizePoints() / font.getTrueTypeFont().getEmHeight());

			for (long s : oldUni)
			{
				if (s == character)
				{
					return s;
				}
			}

			return oldUni.get(0);

		}
		else
		{
			// Allocation resumes from the stored count, so codes handed out for different glyphs
			// of one font do not repeat; the first search starts at 256.
			long newGlyphId = FontCache.getInstance().getGlyphCount(font.getTrueTypeFont());

			if (newGlyphId == 0)
			{
				newGlyphId = 256;
			}

			CmapGlyphMapper gm = CastHelper.tryCast(fontFace.getUnicodeIndexer(), CmapGlyphMapper.class);

			// Find the first code that has no glyph in the cmap
			GlyphId s;
			do
			{
				// The post-increment leaves newGlyphId one past the free code. For example,
				// starting at 256 with 256 taken and 257 free ends at 258, stores 258 and returns
				// 257.
				s = CastHelper.tryCast(gm.getEntryByIndex(newGlyphId++), GlyphId.class);
			} 
			while ((s != null) && (s.getValue() != 0));

			FontCache.getInstance().setGlyphCount(font.getTrueTypeFont(), newGlyphId);
			FontCache.getInstance().putGlyphMetrics(font.getTrueTypeFont(), oldGlyph, newGlyphId - 1, glyph.getAdvanceWidth());

			advanceWidth[0] = (float)(glyph.getAdvanceWidth() * font.getSizePoints() / font.getTrueTypeFont().getEmHeight());

			return newGlyphId - 1;
		}
	}

	/**
	 * Vertical text puts every glyph in its own run. Horizontally, the last run decides through
	 * fitsWith whether the offsets and path can join it.
	 */
	private boolean needsNewRun(float horizontalOffset, float verticalOffset, PathElement2 path)
	{
		if (!vertical && (layoutGlyphs.size() != 0))
		{
			return !layoutGlyphs.get(layoutGlyphs.size() - 1).fitsWith(horizontalOffset, verticalOffset, path);
		}
		else
		{
			return true;
		}
	}

	/**
	 * Requires a non-empty run list; addGlyph and addCharacter only reach it after needsNewRun has
	 * returned false, which implies a run exists.
	 */
	private boolean hasDifferentFlag(boolean flag)
	{
		return layoutGlyphs.get(layoutGlyphs.size() - 1).hasContentFlag() != flag;
	}

	private void addGlyph(int chars, int glyphs, int g, float advanceWidth, float fontWidth, float horizontalOffset, float verticalOffset, PathElement2 path, boolean flag)
	{
		if (needsNewRun(horizontalOffset, verticalOffset, path) || hasDifferentFlag(flag))
		{
			layoutGlyphs.add(new GlyphRunBuilder2(font, rightToLeft));
		}

		layoutGlyphs.get(layoutGlyphs.size() - 1).addGlyph(chars, glyphs, g, advanceWidth, fontWidth, horizontalOffset, verticalOffset, path, flag);
	}

	/**
	 * Text splits a run only on a direction change, so it normally attaches to the run of the
	 * glyph just added.
	 */
	private void addText(String s, boolean flag)
	{
		if (hasDifferentFlag(flag))
		{
			layoutGlyphs.add(new GlyphRunBuilder2(font, rightToLeft));
		}

		layoutGlyphs.get(layoutGlyphs.size() - 1).appendText(s, flag);
	}

	/**
	 * Plain characters count as having zero offsets and no path when deciding whether a new run is
	 * needed.
	 */
	private void addCharacter(String t, float width, float size, boolean flag)
	{
		if (needsNewRun(0, 0, null) || hasDifferentFlag(flag))
		{
			layoutGlyphs.add(new GlyphRunBuilder2(font, rightToLeft));
		}

		layoutGlyphs.get(layoutGlyphs.size() - 1).appendTextRun(t, width, size, flag);
	}

	/**
	 * Lays runs end to end from the origin, leftward for right-to-left text. Example: origin x 100
	 * and widths 10 and 20 give cursors at 100 and 90.
	 */
	private void positionRuns()
	{
		float offset = origin.getX();
		float multiplier = rightToLeft ? -1.0f : 1.0f;

		for (int idx = 0; idx < this.layoutGlyphs.size(); idx++)
		{
			GlyphRunBuilder2 run = this.layoutGlyphs.get(idx);
			run.setCursor(new PointF( offset, origin.getY()));
			offset += multiplier * run.getWidth();
		}
	}

	/**
	 * The vertical branch stacks runs from the ascent, centering each on its first width, then
	 * zeroes the first-glyph metrics so they are not applied twice. Right-to-left text only
	 * reverses the run order. Left-to-right text folds the start and end offsets into the cursor
	 * and then clears them.
	 */
	private void alignRuns()
	{
		if (vertical)
		{
			float offset = (float)loadFontFace().getProperties().getAscent(this.font.getSizePoints());

			for (int idx = 0; idx < layoutGlyphs.size(); idx++)
			{
				GlyphRunBuilder2 run = layoutGlyphs.get(idx);
				float sizeToUse = FloatHelper.isEqual(run.getOffsets().get(0), -1.0f) ? this.font.getTextWidthPoints(run.getText()) : run.getOffsets().get(0);

				run.setCursor(new PointF(offset + run.getGapsBefore().get(0) + run.getStartOffset(), sizeToUse / 2.0f - run.getGapsAfter().get(0) - run.getEndOffset()));

				// A run with no non-negative advance moves the next one by the font size instead.
				offset += !run.hasNonNegativeAdvance() ? this.font.getSizePoints() : run.getAdvances().get(0);
				run.getOffsets().set(0, 0.0f);
				run.getAdvances().set(0, 0.0f);
				run.setStartOffset(0.0f);
				run.setEndOffset(0.0f);
				run.getGapsBefore().set(0, 0.0f);
				run.getGapsAfter().set(0, 0.0f);
			}
		}
		else if (this.rightToLeft)
		{
			Collections.reverse(layoutGlyphs);
		}
		else
		{
			for (int idx = 0; idx < layoutGlyphs.size(); idx++)
			{
				GlyphRunBuilder2 run = layoutGlyphs.get(idx);
				run.setCursor(new PointF(run.getCursor().getX() + (rightToLeft ? -1 : 1) * run.getStartOffset(), run.getCursor().getY() - run.getEndOffset()));

				run.setEndOffset(0.0f);
				run.setStartOffset(0.0f);
			}
		}
	}

	/**
	 * Receives outline segments from GlyphRenderer and stores them as closed subpaths of the
	 * glyph's path.
	 */
	private class GlyphPathSink implements PathSink
	{
		private PathElement2 glyph;
		private PointF currentPoint = PointF.ZERO.copy();
		private Subpath currentPath = null;

		public GlyphPathSink(PathElement2 e)
		{
			glyph = e;
		}

		@Override
		public void accept(MoveSegment segment)
		{
			// Each move opens a new subpath, so the outline's contours stay separate.
			currentPath = newPath();
			currentPoint = new PointF((float)segment.getX(), (float)segment.getY());
		}

		@Override
		public void accept(PointTransform segment)
		{
			// A line or curve arriving with no open subpath opens one, starting from the last
			// known point.
			currentPath = currentPath != null ? currentPath : newPath();
			PointF point = new PointF((float)segment.getX(), (float)segment.getY());

			currentPath.appendLine(currentPoint, point);
			currentPoint = point.copy();
		}

		@Override
		public void accept(CurveSegment segment)
		{
			currentPath = currentPath != null ? currentPath : newPath();
			PointF p1 = new PointF((float)segment.getX1(), (float)segment.getY1());
			PointF p2 = new PointF((float)segment.getX2(), (float)segment.getY2());
			PointF p3 = new PointF((float)segment.getX3(), (float)segment.getY3());
			currentPath.addCurve(new BezierAnnotation(currentPoint, p1, p2, p3));
			currentPoint = p3.copy();
		}

		@Override
		public void finish()
		{
			// After finish, the next segment opens a fresh subpath rather than extending the last
			// one.
			currentPath = null;
		}

		private Subpath newPath()
		{
			Subpath path = new Subpath();
			path.setClosed(true);

			glyph.addChild((com.aspose.page.internal.blend.Element2)path);
			return path;
		}
	}
}

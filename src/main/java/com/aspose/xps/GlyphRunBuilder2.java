/*
 * Collects a run of glyphs as parallel per-glyph lists plus the concatenated text, then measures
 * the run and converts it to a PageOptions. addGlyph and appendTextRun append one entry to each
 * list. An entry with level -1 is a plain text entry: its gaps are stored as the run's start and
 * end offsets instead of per glyph. getWidth computes caret positions from the cursor only on its
 * first call, so the cursor must be set before the width is first read. createGlyphRun builds a
 * path only when some entry needs explicit layout.
 */
package com.aspose.xps;

import java.util.ArrayList;
import java.util.List;

class GlyphRunBuilder2
{
	private String text;
	private com.aspose.page.font.DrFont font;

	/**
	 * charCodes through attributes are kept index-aligned: addGlyph appends exactly one value to
	 * each, so entry i of every list describes the same glyph.
	 */
	private List<Integer> charCodes = new ArrayList<Integer>();

	private List<Integer> glyphIds = new ArrayList<Integer>();

	private List<Integer> levels = new ArrayList<Integer>();

	private List<com.aspose.page.internal.blend.PathElement2> attributes = new ArrayList<com.aspose.page.internal.blend.PathElement2>();

	private List<Float> advances = new ArrayList<Float>();

	private List<Float> offsets = new ArrayList<Float>();

	private List<Float> gapsBefore = new ArrayList<Float>();

	private List<Float> gapsAfter = new ArrayList<Float>();

	private boolean rightToLeft;

	private boolean hasContent;
	/**
	 * Filled only by computeCaretPositions; getWidth treats an empty list as "not yet computed".
	 */
	private List<Float> caretPositions = new ArrayList<Float>();

	/**
	 * Signed distance from the cursor x to the farthest glyph edge; it is negative for
	 * right-to-left runs.
	 */
	private float extent;

	GlyphRunBuilder2(com.aspose.page.font.DrFont font, boolean rightToLeft)
	{
		this.font = font;
		this.rightToLeft = rightToLeft;
	}

	String getText()
	{
		return text;
	}

	com.aspose.page.font.DrFont getFont()
	{
		return font;
	}

	List<Integer> getLevels()
	{
		return levels;
	}

	List<Float> getAdvances()
	{
		return advances;
	}

	List<Float> getOffsets()
	{
		return offsets;
	}

	/**
	 Gets or sets the first glyph offset.
	*/
	private float startOffset;
	float getStartOffset()
	{
		return startOffset;
	}
	void setStartOffset(float value)
	{
		startOffset = value;
	}

	List<Float> getGapsBefore()
	{
		return gapsBefore;
	}

	/**
	 Gets or sets the last glyph offset.
	*/
	private float endOffset;
	float getEndOffset()
	{
		return endOffset;
	}
	void setEndOffset(float value)
	{
		endOffset = value;
	}

	List<Float> getGapsAfter()
	{
		return gapsAfter;
	}

	boolean hasContentFlag()
	{
		return hasContent;
	}

	/**
	 Gets or sets the cursor; values are copied on both get and set.
	*/
	private com.aspose.page.internal.geometry2.PointF cursor = new com.aspose.page.internal.geometry2.PointF();
	com.aspose.page.internal.geometry2.PointF getCursor()
	{
		return cursor.copy();
	}
	void setCursor(com.aspose.page.internal.geometry2.PointF value)
	{
		cursor = value.copy();
	}

	void addGlyph(int charCode, int glyphId, int level, float advance, float offset, float gapBefore, float gapAfter, com.aspose.page.internal.blend.PathElement2 attribute, boolean hasContentFlag)
	{
		charCodes.add(charCode);
		glyphIds.add(glyphId);
		levels.add(level);
		advances.add(advance);
		offsets.add(offset);
		// For a level -1 entry the per-glyph gaps are stored as 0 and the given gaps become the
		// run offsets, so each later -1 entry overwrites the offsets set by earlier ones.
		gapsBefore.add((level == -1) ? 0.0f : gapBefore);
		if (level == -1)
		{
			setStartOffset(gapBefore);
		}

		gapsAfter.add((level == -1) ? 0.0f : gapAfter);
		if (level == -1)
		{
			setEndOffset(gapAfter);
		}

		attributes.add(attribute);
		// Takes the flag from the latest call rather than combining it with earlier ones.
		hasContent = hasContentFlag;
	}

	void appendText(String text, boolean hasContent)
	{
		// A null text is treated as empty, so the first append starts the string.
		this.text = (this.text != null ? this.text : com.aspose.page.internal.runtime.StringFormatter.EMPTY) + text;
		this.hasContent = hasContent;
	}

	void appendTextRun(String text, float advance, float glyphOffset, boolean hasContent)
	{
		this.text = (this.text != null ? this.text : com.aspose.page.internal.runtime.StringFormatter.EMPTY) + text;
		// Adds a placeholder entry with char code and glyph id 1, level -1 and zero gaps, which
		// also resets the start and end offsets to 0.
		addGlyph(1, 1, -1, advance, glyphOffset, 0.0f, 0.0f, null, hasContent);
		this.hasContent = hasContent;
	}

	boolean fitsWith(float startOffset, float endOffset, com.aspose.page.internal.blend.PathElement2 attrs)
	{
		// True when both offsets match within tolerance, or, regardless of offsets, when the last
		// stored attribute and the new one are both non-null; an empty run with differing offsets
		// gives false.
		return (com.aspose.page.internal.runtime.FloatHelper.almostEqual(getStartOffset(), startOffset) && com.aspose.page.internal.runtime.FloatHelper.almostEqual(getEndOffset(), endOffset)) || (attributes.size() > 0 && attributes.get(attributes.size() - 1) != null && attrs != null);
	}

	boolean hasNonNegativeAdvance()
	{
		// Stops at the first advance of at least 0; an empty run returns false.
		for (Float v : advances)
		{
			if (v >= 0)
			{
				return true;
			}
		}

		return false;
	}

	boolean needsExplicitLayout()
	{
		boolean needsExplicitLayout = false;
		for (int i = 0; i < advances.size(); i++)
		{
			// One entry is enough: a level of 0 or more, an advance other than -1, or a nonzero
			// gap. A run made only of appendTextRun calls with advance -1 therefore needs no
			// explicit layout.
			if (levels.get(i) >= 0 || !com.aspose.page.internal.runtime.FloatHelper.almostEqual(advances.get(i), -1.0f) || !com.aspose.page.internal.runtime.FloatHelper.almostEqual(gapsBefore.get(i), 0.0f) || !com.aspose.page.internal.runtime.FloatHelper.almostEqual(gapsAfter.get(i), 0.0f))
			{
				needsExplicitLayout = true;
				break;
			}
		}

		return needsExplicitLayout;
	}

	void computeCaretPositions()
	{
		// Each caret is the x before its glyph, and end tracks the farthest edge. With cursor x 10
		// and advances 5 and 3, left-to-right gives carets 10 and 15 and extent 8. Right-to-left
		// gives carets 10 and 5, end 2 and extent -8.
		float x = getCursor().getX();
		float dx = rightToLeft ? -1.0f : 1.0f;
		float end = x;
		for (int i = 0; i < advances.size(); i++)
		{
			// an advance of -1 means "use the glyph offset instead"
			float advance = com.aspose.page.internal.runtime.FloatHelper.almostEqual(advances.get(i), -1.0f) ? offsets.get(i) : advances.get(i);
			end = rightToLeft ? Math.min(end, x - advance) : Math.max(end, x + advance);
			caretPositions.add(x);
			x += dx * advance;
		}
		extent = end - getCursor().getX();
	}

	float getWidth()
	{
		// Computed only once; later cursor or glyph changes do not update the width, and calling
		// computeCaretPositions again would append a second set of carets.
		if (caretPositions.size() == 0)
		{
			computeCaretPositions();
		}

		return Math.abs(extent);
	}

	com.aspose.page.PageOptions toGlyphRun()
	{
		return createGlyphRun(false);
	}

	com.aspose.page.PageOptions createGlyphRun(boolean forBackground)
	{
		if (!needsExplicitLayout())
		{
			// Without explicit layout, a background request gets a PageOptions carrying only the
			// content flag, and any other request gets null.
			return forBackground ? new com.aspose.page.PageOptions(hasContent) : null;
		}

		com.aspose.page.internal.blend.PathData.PathBuilder pathBuilder = new com.aspose.page.internal.blend.PathData.PathBuilder();
		for (int i = 0; i < advances.size(); i++)
		{
			com.aspose.page.internal.blend.PathData.SegmentInfo info = new com.aspose.page.internal.blend.PathData.SegmentInfo();
			info.setCount(charCodes.get(i));
			info.setStep(glyphIds.get(i));
			info.setOffset(levels.get(i));
			// A level -1 entry passes a null segment, so only its advance, gaps and attribute
			// reach the builder; for other entries the segment carries the char code, glyph id and
			// level.
			com.aspose.page.internal.blend.PathData.SegmentInfo segment = levels.get(i) == -1 ? null : info;
			// A new GraphicsPath is built per glyph from its attribute; a null attribute stays
			// null.
			com.aspose.page.internal.blend.GraphicsPath attr = attributes.get(i) == null ? null : new com.aspose.page.internal.blend.GraphicsPath(attributes.get(i));
			pathBuilder.addSegmentWithPoint(segment, advances.get(i), gapsBefore.get(i), gapsAfter.get(i), attr);
		}

		return new com.aspose.page.PageOptions(pathBuilder, hasContent);
	}
}

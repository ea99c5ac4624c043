/*
 * Lays out one text run from per-glyph metrics read from the run's hyperlink data. Wherever a
 * glyph has no path, or no metrics exist, it falls back to font character widths. The constructor
 * builds the metrics once, and the private getters wrap them with defaults. buildRun walks the
 * glyphs and then any leftover characters, moving x leftward by each advance and summing a width.
 * When the run's getMaxLines() is even it returns a new run with text and glyph data reversed;
 * otherwise it updates and returns the same run.
 */
package com.aspose.xps.rendering;

import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.blend.GlyphMetrics;
import com.aspose.page.internal.blend.GraphicsPath;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.TextField;

import java.util.ArrayList;
import java.util.List;

class GlyphTextLayout extends TextLayoutBase
{
	/**
	 * Stays null when the run has no hyperlink; every getter below then returns its default: null,
	 * -1 for the advance, or 0.
	 */
	private GlyphMetrics glyphMetrics;

	GlyphTextLayout(TextField run)
	{
		super(run);

		if (this.run.getHyperlink() != null)
		{
			this.glyphMetrics = new GlyphMetrics(this.run.getHyperlink(), this.run.getText().length());
		}
	}
	private PathData.SegmentInfo getGlyphInfo(int charIndex)
	{
		return this.glyphMetrics == null ? null : this.glyphMetrics.getSegmentInfo(charIndex);
	}
	private GraphicsPath getGlyphOffset(int charIndex)
	{
		return this.glyphMetrics == null ? null : this.glyphMetrics.getPath(charIndex);
	}
	private float getGlyphAdvance(int charIndex)
	{
		return this.glyphMetrics == null ? -1 : this.glyphMetrics.getAdvance(charIndex);
	}
	private float getGlyphSpacing(int charIndex)
	{
		return this.glyphMetrics == null ? 0 : this.glyphMetrics.getOffsetX(charIndex);
	}
	private float getGlyphKerning(int charIndex)
	{
		return this.glyphMetrics == null ? 0 : this.glyphMetrics.getOffsetY(charIndex);
	}
	TextField buildRun()
	{
		float width = 0;
		List<Float> advances = new ArrayList<Float>();
		int charIndex = 0;
		int glyphIndex = 0;
		float x = this.run.getLocation().getX();

		float glyphSpacing = this.getGlyphSpacing(glyphIndex);
		float glyphKerning = this.getGlyphKerning(glyphIndex);
		GraphicsPath glyphOffset = this.getGlyphOffset(glyphIndex);
		PathElement2 path;

		// Only a glyph with a drawable path uses its metric advance; otherwise the font width of
		// the current character is used, so empty text fails at charAt(0) unless glyph 0 has a
		// path.
		float advance = glyphOffset != null && (path = glyphOffset.getPath()) != null ? this.getGlyphAdvance(glyphIndex) : this.run.getFont().getCharWidthPoints(this.run.getText().charAt(charIndex));
		// The stored entry is -1 when the metric advance matches the width used; for example font
		// width 10 with metric advance 12 stores 12, adds 10 to width and moves x by 10.
		float prevAdvance = !FloatHelper.isEqual(this.getGlyphAdvance(glyphIndex), -1) ? this.getGlyphAdvance(glyphIndex) : advance;
		//Not Glyph
		advances.add(FloatHelper.isEqual(advance, prevAdvance) ? -1 : prevAdvance);
		width += advance;

		PathData.SegmentInfo segmentInfo = this.getGlyphInfo(glyphIndex);
		if (segmentInfo != null)
		{
			// A segment covering several characters skips past them: with count 3 and step 1,
			// charIndex moves ahead by 2 here plus 1 below.
			charIndex += segmentInfo.getCount() - segmentInfo.getStep();
		}
		charIndex++;
		glyphIndex++;
		x -= advance;

		for (; this.glyphMetrics != null && glyphIndex < this.glyphMetrics.getCount(); glyphIndex++)
		{
			glyphOffset = this.getGlyphOffset(glyphIndex);
			// The gap between the previous stored advance and the width actually used carries into
			// this glyph: after the example above spacing is 2, so a following 10-point glyph
			// moves x by 12 and stores 12.
			float spacing = prevAdvance - advance;
			if (glyphOffset != null)
			{
				path = glyphOffset.getPath();
			}
			else
			{
				path = null;
			}
			advance = path != null ? this.getGlyphAdvance(glyphIndex) : this.run.getFont().getCharWidthPoints(this.run.getText().charAt(charIndex));
			x -= advance + spacing;
			prevAdvance = !FloatHelper.isEqual(this.getGlyphAdvance(glyphIndex), -1) ? this.getGlyphAdvance(glyphIndex) : advance;
			spacing = advance + spacing;
			advances.add(path == null ? FloatHelper.isEqual(advance, spacing) ? -1 : spacing : spacing);
			width += spacing;

			segmentInfo = this.getGlyphInfo(glyphIndex);
			if (segmentInfo != null)
			{
				charIndex += segmentInfo.getCount() - segmentInfo.getStep();
			}
			charIndex++;
		}

		// Characters beyond the last glyph are measured by font width only, though their stored
		// advance is still looked up by character index.
		for (; charIndex < this.run.getText().length(); charIndex++)
		{
			float spacing = prevAdvance - advance;
			advance = this.run.getFont().getCharWidthPoints(this.run.getText().charAt(charIndex));
			x -= advance + spacing;
			prevAdvance = !FloatHelper.isEqual(this.getGlyphAdvance(charIndex), -1) ? this.getGlyphAdvance(charIndex) : advance;
			spacing = advance + spacing;
			//Not Glyph
			advances.add(FloatHelper.isEqual(advance, spacing) ? -1 : spacing);
			width += spacing;
		}

		// The start point is shifted by glyph 0's x and y offsets, read before the loops ran.
		PointF location = new PointF(x - glyphSpacing, this.run.getLocation().getY() - glyphKerning);
		TextField result;
		if (this.run.getMaxLines() % 2 == 0)
		{
			List<PathData.SegmentInfo> infos = new ArrayList<PathData.SegmentInfo>();
			List<Float> advs = new ArrayList<Float>();
			List<GraphicsPath> gps = new ArrayList<GraphicsPath>();
			// Glyph info, advance and path are all read with the same i, so each glyph keeps its
			// own values while their order is reversed.
			for (int i = advances.size() - 1; i >= 0; i--)
			{
				infos.add(this.getGlyphInfo(i));
				advs.add(advances.get(i));
				gps.add(this.getGlyphOffset(i));
			}

			advances = advs;

			String text = "";
			for (int i = this.run.getText().length() - 1; i >= 0; i--)
			{
				text += this.run.getText().charAt(i);
			}

			PathData.PathBuilder builder = new PathData.PathBuilder();
			for (int i = 0; i < advances.size(); i++)
			{
				builder.addSegmentWithPoint(infos.get(i), advances.get(i), 0, 0, gps.get(i));
			}

			// the reversed run is returned as a new object; the original run stays unchanged
			result = new TextField(this.run.getFont(), this.run.getAnchor(), this.run.getAnchorBox(), location, text, new SizeF(width, this.run.getFont().getTextSizePoints(text).getHeight()), 0);
			result.setHyperlink(builder.build());
		}
		else
		{
			PathData.PathBuilder builder = new PathData.PathBuilder();
			for (int i = 0; i < advances.size(); i++)
			{
				// Only the number of entries comes from the computed list; each segment takes the
				// raw metric advance, which is -1 when no metrics exist.
				builder.addSegmentWithPoint(this.getGlyphInfo(i), this.getGlyphAdvance(i), 0, 0, this.getGlyphOffset(i));
			}

			result = this.run;
			result.copyLocationTo(location);
			result.setHyperlink(builder.build());
		}

		return result;
	}
}

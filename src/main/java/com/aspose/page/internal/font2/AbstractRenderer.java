package com.aspose.page.internal.font2;

/**
 * Abstract base implementation of {@link Renderer}.
 */
public abstract class AbstractRenderer implements Renderer
{
	private Drawable drawable;

	/**
	 * Initializes a new instance of the renderer class.
	 * 
	 * @param drawable
	 */
	AbstractRenderer(Drawable drawable)
	{
		this.drawable = drawable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void draw(FontElement font, long index)
	{
		// Draws with a newly constructed FontOutline as the outer transform.
		draw(font, index, new FontOutline());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void draw(FontElement font, final long index, final FontOutline matrix)
	{
		draw(font, new GlyphId(index), matrix);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void draw(FontElement font, Glyph2 glyphId)
	{
		draw(font, glyphId, new FontOutline());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void draw(FontElement font, Glyph2 glyphId, FontOutline matrix)
	{
		// The transform is computed before the glyph is looked up. If the glyph source has no
		// glyph for the id, nothing is drawn.
		matrix = computeTransform(font, glyphId, matrix);
		Glyph glyph = findGlyph(font, glyphId, matrix);

		if (glyph == null)
		{
			return;
		}

		drawGlyph(matrix, glyph, drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void drawCached(FontElement info, Glyph2 glyphId, Glyph glyph, FontOutline matrix)
	{
		// Uses the supplied glyph and draws through drawGlyphCached, so the glyph's items are
		// copied before positioning.
		matrix = computeTransform(info, glyphId, matrix);
		if (glyph == null)
		{
			return;
		}

		drawGlyphCached(matrix, glyph, drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void draw(FontElement info, Glyph2 glyphId, final Glyph glyph, FontOutline matrix)
	{
		// Like drawCached, but draws the glyph's own items through drawGlyph.
		matrix = computeTransform(info, glyphId, matrix);

		if (glyph == null)
		{
			return;
		}

		drawGlyph(matrix, glyph, drawable);
	}

	/**
	 * Combines a copy of {@code matrix} with the font's transform for the glyph.
	 * 
	 * @param font
	 * @param glyphId
	 * @param matrix
	 * @return FontOutline
	 */
	private FontOutline computeTransform(FontElement font, Glyph2 glyphId, FontOutline matrix)
	{
		// Copies the six fields into a new FontOutline, so the caller's matrix object is not the
		// one handed to transform.
		FontOutline outer = new FontOutline();
		outer.setA(matrix.getA());
		outer.setB(matrix.getB());
		outer.setC(matrix.getC());
		outer.setD(matrix.getD());
		outer.setE(matrix.getE());
		outer.setF(matrix.getF());

		// CFF fonts use a per-glyph mapping and require metrics of type FontMetrics3, otherwise a
		// ClassCastException is thrown. All other formats use the font-wide unit.
		if (font.getFormat() == FontFormat2.CFF)
		{
			return ((FontMetrics3) font.getEvaluator()).getGlyphMapping(glyphId).multiply(outer);
		}
		else
		{
			return font.getEvaluator().getFontMatrix().multiply(outer);
		}
	}

	/**
	 * @param font
	 * @param glyphId
	 * @param matrix
	 * @return Glyph
	 */
	private Glyph findGlyph(FontElement font, Glyph2 glyphId, FontOutline matrix)
	{
		// May return null when the font has no such glyph.
		return font.getGlyphSet().getOutline(glyphId);
	}

	/**
	 * Draws the passed {@link Glyph}.
	 * 
	 * @param matrix
	 * @param glyph
	 * @param drawable
	 */
	abstract void drawGlyph(FontOutline matrix, Glyph glyph, Drawable drawable);

	/**
	 * Draws the passed {@link Glyph}.
	 * 
	 * @param matrix
	 * @param glyph
	 * @param drawable
	 */
	abstract void drawGlyphCached(FontOutline matrix, Glyph glyph, Drawable drawable);
}

package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

/**
 * Renderer that turns a glyph's items into path segments for a PathSink.
 */
public class ItemRenderer extends AbstractRenderer
{
	/**
	 * Initializes a new instance of the renderer class.
	 * 
	 * @param drawable
	 */
	public ItemRenderer(PathSink drawable)
	{
		super(drawable);
	}

	/**
	 * Draws the passed {@link Glyph}.
	 * 
	 * @param matrix
	 * @param glyph
	 * @param drawable
	 */
	@Override
	void drawGlyph(FontOutline matrix, Glyph glyph, Drawable drawable)
	{
		// Positions the glyph's own item list, so the glyph's stored coordinates are changed in
		// place.
		drawItems(ServiceLocator.getInstance().getFallbackStrategy().createPositioner(glyph.getPath()), matrix, drawable);
	}

	/**
	 * Draws a copy of the items of the passed {@link Glyph}.
	 * 
	 * @param matrix
	 * @param glyph
	 * @param drawable
	 */
	@Override
	void drawGlyphCached(FontOutline matrix, Glyph glyph, Drawable drawable)
	{
		// Positions a clone of the item list, leaving the glyph's stored items as they were.
		drawItems(ServiceLocator.getInstance().getFallbackStrategy().createPositioner((ItemList) glyph.getPath().clone()), matrix, drawable);
	}

	/**
	 * Transforms the items of the positioner and passes them to the drawable if it is a {@link PathSink}.
	 * 
	 * @param positioner
	 * @param matrix
	 * @param drawable
	 */
	private void drawItems(Positioner positioner, FontOutline matrix, Drawable drawable)
	{
		// The linear part is applied before the E/F translation. Reversing the order would scale
		// the translation too.
		positioner.setUnit(matrix);
		positioner.moveTo(matrix.getE(), matrix.getF());

		// For a drawable that is not a PathSink, the items are still transformed but nothing is
		// emitted.
		PathSink pathSink = CastHelper.tryCast(drawable, PathSink.class);
		if (pathSink == null)
		{
			return;
		}

		Transformable t;
		MoveSegment moveSegment;
		PointTransform pointTransform;
		CurveSegment curveSegment;

		for (Transformable entry : positioner.getState().getItems())
		{
			if ((moveSegment = CastHelper.tryCast(t = entry, MoveSegment.class)) != null)
			{
				pathSink.accept(moveSegment);
			}
			else if ((pointTransform = CastHelper.tryCast(t, PointTransform.class)) != null)
			{
				pathSink.accept(pointTransform);
			}
			else if ((curveSegment = CastHelper.tryCast(t, CurveSegment.class)) != null)
			{
				pathSink.accept(curveSegment);
			}
			else if (t instanceof ClosePathSegment)
			{
				// A close-path item finishes the sink. Items of any other type are skipped.
				pathSink.finish();
			}
		}
	}
}

/*
 * Scales path coordinates from a path box of width by height into an origin box. It also tracks
 * the current point shared by segments, builds pens from a target style and rasterizes through a
 * canvas. prepare computes the per-axis ratios that all coordinate transforms use, so it must run
 * before any segment emits. Rasterizing temporarily swaps the viewport's source and geometry.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.expressions.Style;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.linestyle.RenderableStyle;
import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.rendering.Viewport;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.MathUtil;

public class ScaledRenderer implements RenderContext
{
	private Viewport viewport;
    /**
     * This single mutable point is updated in place by fillPoint, so callers copy it before
     * keeping a value.
     */
    private PointF point = PointF.EMPTY.copy();
	private FillBase canvas;
	private Style style;
    private RenderableStyle target;
    private double height;
    private double width;
    private boolean clipEnabled;
    private double originY;
	private double originX;
	/**
	 * These are zero until prepare runs, so coordinates transformed before then scale to zero.
	 */
	private double ratioX;
	private double ratioY;

    public ScaledRenderer(double originX, double originY, RenderableStyle target, FillBase canvas, Viewport viewport, Style style)
    {
		this.originX = originX;
		this.originY = originY;
		this.target = target;
		this.canvas = canvas;
		this.viewport = viewport;
		this.style = style;
    }

	/**
	 * PathBuilder passes its limit and tolerance here as width and height.
	 */
	@Override
	public void prepare(double width, double height)
    {
		// A value of -1 falls back to the origin size, giving a ratio of 1. Example: originX 200
		// and width 100 give ratioX 2, so a coordinate of 30 maps to 60.
		this.width = width == -1 ? originX : width;
		this.height = height == -1 ? originY : height;

		// A zero or negative size would make the ratio division meaningless, so it is rejected.
		if (this.getWidth() <= 0.0)
		{
			throw new ArgumentOutOfRangeException("pathWidth");
		}

		if (this.getHeight() <= 0.0)
		{
			throw new ArgumentOutOfRangeException("pathHeight");
		}

		this.ratioX = this.getOriginX() / this.getWidth();
		this.ratioY = this.getOriginY() / this.getHeight();
		// Every path starts from (0, 0) rather than from where the previous path ended.
		this.fillPoint(PointF.EMPTY.copy());
	}

	@Override
	public PointF transformPoint(Point2 point2)
    {
		return new PointF(
				(float) this.transformCoord(point2.getX(), true),
				(float) this.transformCoord(point2.getY(), false));
	}

    @Override
    public double transformCoord(NumericValue coord, boolean x)
    {
		// The raw value is evaluated against the style, multiplied by the chosen axis ratio, and
		// the product is passed through MathUtil.sanitize.
		return MathUtil.sanitize(coord.evaluate(this.getStyle()) * (x ? this.ratioX : this.ratioY));
	}

    @Override
    public Pen createPen()
    {
	    final Pen pen = target.buildFormat(this.getViewport());

	    if(this.isClipEnabled())
	    {
		    // With clipping enabled, the pen's alignment is set to 2 instead of being left as
		    // buildFormat returned it.
		    pen.setAlignment(2);
	    }

	    return pen;
    }

    @Override
    public AbstractBrush rasterize(ColorFilter sampler, PathElement2 pathElement)
    {
	    // The viewport's current source and geometry are saved so the finally block can restore
	    // them, whether layout returns or throws.
	    final ColorFilter source = this.getViewport().getSource();
	    final PathElement2 geometry = this.getViewport().getGeometry();

	    try
		{
			this.getViewport().setSource(sampler);
			this.getViewport().setGeometry(pathElement);

			return this.canvas.layout(this.getViewport());
	    }
		finally
		{
			this.getViewport().setSource(source);
			this.getViewport().setGeometry(geometry);
		}
    }

	@Override
	public double getOriginX()
	{
		return originX;
	}

	@Override
	public double getOriginY()
	{
		return originY;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	@Override
	public PointF getPoint()
	{
		return point;
    }

	@Override
	public void fillPoint(PointF target)
	{
		this.point.copyFrom(target);
	}

	@Override
	public Style getStyle()
	{
		return style;
	}

	public Viewport getViewport()
	{
		return viewport;
	}

	@Override
	public boolean isClipEnabled()
	{
		return clipEnabled;
	}

	@Override
	public void setClipEnabled(boolean value)
	{
		clipEnabled = value;
	}
}

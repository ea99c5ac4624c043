package com.aspose.page.internal.units;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.ArgumentNullException;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Brush of type LINEAR_GRADIENT. Bounds and both points are owned instances. Setters copy into
 * them and getters return them live, so changing a returned object changes this brush.
 */
public class LinearGradientBrush extends GradientBrush
{

	public LinearGradientBrush(PdfRectangle bounds, Color2 start, Color2 end)
	{
		super(BrushType.LINEAR_GRADIENT);
		
		setBounds(bounds.copy());
		setStart(start);
		setEnd(end);
	}

	public LinearGradientBrush(Rectangle2D.Float bounds, Color2 start, Color2 end)
	{
		this(PdfRectangle.fromAwt(bounds), start, end);
	}

	public LinearGradientBrush(PdfRectangle bounds, double weight, boolean closed)
	{
		// Both colors stay Color2.EMPTY here. Weight and closed are assigned only after the
		// chained constructor has copied the bounds.
		this(bounds.copy(), Color2.EMPTY,  Color2.EMPTY);

		this.weight = weight;
		this.closed = closed;
	}
	
	public LinearGradientBrush(Rectangle2D.Float bounds, double weight, boolean closed)
	{
		this(PdfRectangle.fromAwt(bounds), weight, closed);
	}

	/**
	 * In this form the bounds stay empty. Only the colors and the two points are set.
	 */
	public LinearGradientBrush(PointF start, PointF end, Color2 startColor, Color2 endColor)
	{
		super(BrushType.LINEAR_GRADIENT);

		setStart(startColor);
		setEnd(endColor);
		
		start.copyTo(this.startPoint);
		end.copyTo(this.endPoint);
	}
	
	public LinearGradientBrush(Point2D.Float start, Point2D.Float end, Color2 startColor, Color2 endColor) {
		this(PointF.fromPoint2D(start), PointF.fromPoint2D(end), startColor, endColor);
	}
	
	public PdfRectangle getBounds()
	{
		return bounds;
	}

	// copies the given value into the stored bounds
	public void setBounds(PdfRectangle value)
	{
		value.copyTo(bounds);
	}
	
	/** Same as setBounds: the value is copied into the stored bounds. */
	public void copyBoundsTo(PdfRectangle value)
	{
		setBounds(value);
	}

	/** Same as setStartPoint: the value is copied into the stored start point. */
	public void copyStartPointTo(PointF value)
	{
		setStartPoint(value);
	}

	/** Same as setEndPoint: the value is copied into the stored end point. */
	public void copyEndPointTo(PointF value)
	{
		setEndPoint(value);
	}

	public Color2 getStart()
	{
		return start;
	}

	/**
	 * Every constructor routes through this setter, so a null start color fails construction and
	 * start is never null afterwards. setEnd works the same way.
	 */
	public void setStart(Color2 value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		start = value;
	}

	public Color2 getEnd()
	{
		return end;
	}

	public void setEnd(Color2 value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		end = value;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean value)
	{
		closed = value;
	}

	public double getWeight()
	{
		return weight;
	}

	public void setWeight(double value)
	{
		weight = value;
	}

	public PointF getStartPoint()
	{
		return startPoint;
	}

	public void setStartPoint(PointF value)
	{
		value.copyTo(startPoint);
	}

	public PointF getEndPoint()
	{
		return endPoint;
	}

	public void setEndPoint(PointF value)
	{
		value.copyTo(endPoint);
	}

	private PdfRectangle bounds = PdfRectangle.EMPTY.copy();
	private Color2 start;
	private Color2 end;
	private double weight;
	private boolean closed;
	private PointF startPoint = PointF.EMPTY.copy();
	private PointF endPoint = PointF.EMPTY.copy();
}

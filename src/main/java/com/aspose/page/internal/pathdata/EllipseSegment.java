/*
 * Appends an elliptical arc that starts and ends at expression-driven angles and is centred on the
 * context's current point. Both radii are evaluated against the context's style and scaled through
 * transformCoord. A bounding rectangle is derived from them, wrapped in an ArcSegment and appended
 * to the subpath. The current point then moves to the arc's end.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.ArcSegment;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.codec2.AngleConverter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.MathUtil;

public class EllipseSegment implements PathSegment
{
	private NumericValue radiusX;
	private ExpressionValue startAngle;
	private ExpressionValue endAngle;
	private NumericValue radiusY;

	@Override
	public void emit(RenderContext context, Subpath subpath)
	{
		// The raw, unscaled radii are tested. If either is below 1 in magnitude (for example 0.5),
		// nothing is appended and the current point stays unchanged.
		if (MathUtil.abs(this.getRadiusX().evaluate(context.getStyle())) < 1 ||
				MathUtil.abs(this.getRadiusY().evaluate(context.getStyle())) < 1)
		{
			return;
		}

		double start = this.getStartAngle().evaluateRadians(context.getStyle());
		double end = this.getEndAngle().evaluateRadians(context.getStyle());

		// The centre is copied because fillPoint at the end overwrites the context's shared point
		// in place.
		PointF c = context.getPoint().copy();

		double rx = context.transformCoord(this.getRadiusX(), false);
		double ry = context.transformCoord(this.getRadiusY(), true);

		// Worked case: with start 0, this is atan2(1/rx, 0) = π/2. So sin(angle) is 1 and
		// cos(angle) is 0, which gives x0 = cx - ry and y0 = cy.
		double angle = MathUtil.atan2((1 / rx) * MathUtil.cos(start), (1 / ry) * MathUtil.sin(start));

		double x0 = c.getX() - ry * MathUtil.sin(angle);
		double y0 = c.getY() - rx * MathUtil.cos(angle);
		// The rectangle's corner is (x0 - ry, y0 - rx), its width is 2*ry and its height is 2*rx,
		// narrowed to float.
		PdfRectangle bounds = new PdfRectangle(
				(float) (x0 - ry),
				(float) (y0 - rx),
				(float) (ry * 2),
				(float) (rx * 2));

		// The arc takes its angles in degrees, so the radian values from evaluateRadians are
		// converted back.
		ArcSegment arcSegment = new ArcSegment(
				bounds.toRectangle(),
				AngleConverter.toDegrees(start),
				AngleConverter.toDegrees(end));

		subpath.appendPath(arcSegment);
		// Moving the current point to the arc's end makes the next segment start there.
		context.fillPoint(arcSegment.getEnd().copy());
	}

	public NumericValue getRadiusX()
	{
		return radiusX;
	}

	public void setRadiusX(NumericValue value)
	{
		radiusX = value;
	}

	public NumericValue getRadiusY()
	{
		return radiusY;
	}

	public void setRadiusY(NumericValue value)
	{
		radiusY = value;
	}

	public ExpressionValue getStartAngle()
	{
		return startAngle;
	}

	public void setStartAngle(ExpressionValue value)
	{
		startAngle = value;
	}

	public ExpressionValue getEndAngle()
	{
		return endAngle;
	}

	public void setEndAngle(ExpressionValue value)
	{
		endAngle = value;
	}
}

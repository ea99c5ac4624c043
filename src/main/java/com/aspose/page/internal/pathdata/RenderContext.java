/*
 * Abstracts the coordinate space and drawing state that segments and PathBuilder use. prepare must
 * run first, because it sets the scale and resets the current point. Segments then transform their
 * points, read the current point and update it through fillPoint. PathBuilder finally requests a
 * pen and rasterization.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.expressions.Style;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.geometry2.PointF;

public interface RenderContext
{
	PointF transformPoint(Point2 point2);

	/**
	 * The flag picks which axis scale applies. ScaledRenderer uses its x ratio when the flag is
	 * true.
	 */
	double transformCoord(NumericValue value, boolean x);

	void prepare(double limit, double tolerance);

	PointF getPoint();

	/**
	 * ScaledRenderer copies the given point's values into its own point rather than keeping the
	 * reference.
	 */
	void fillPoint(PointF point);

	Style getStyle();

	Pen createPen();

	AbstractBrush rasterize(ColorFilter sampler, PathElement2 pathElement);

	double getOriginX();

	double getOriginY();

	boolean isClipEnabled();

	void setClipEnabled(boolean value);
}

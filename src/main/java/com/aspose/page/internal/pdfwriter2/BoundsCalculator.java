/*
 * Finds the axis-aligned box around a path's points: calculateBounds runs a fresh visitor over the
 * path, whose Bitmap and BezierAnnotation callbacks feed every point (point lists, or start, both
 * controls and end) into one min/max update, then turns the extremes into x, y, width and height.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;

/**
 * The class performs calculating bounds of PathAnnotation.
 */
public class BoundsCalculator extends EmptyVisitor
{
	/**
	 * All four extremes start at 0, so the box always contains the origin: points (5,5) and (10,8)
	 * give a rectangle at (0,0) sized 10 by 8.
	 */
	private float minX;

	private float minY;

	private float maxX;

	private float maxY;

	private BoundsCalculator()
	{

	}

	/**
	 * Calculate bounds.
	 * 
	 * @param path The input annotation.
	 * @return The calculated bounds.
	 */
	public static PdfRectangle calculateBounds(PathElement2 path)
	{
		BoundsCalculator visitor = new BoundsCalculator();
		path.accept(visitor);
		return new PdfRectangle(visitor.minX, visitor.minY, visitor.maxX - visitor.minX, visitor.maxY - visitor.minY);
	}

	@Override
	public void visit(Bitmap annotation)
	{
		for (int i = 0; i < annotation.getPoints().size(); i++)
		{
			PointF point = annotation.getPoints().get(i);
			this.visit(point);
		}
	}

	@Override
	public void visit(BezierAnnotation annotation)
	{
		// Control points are included, so the box can be larger than the drawn curve.
		this.visit(annotation.getCurve().getStart());
		this.visit(annotation.getCurve().getControl1());
		this.visit(annotation.getCurve().getControl2());
		this.visit(annotation.getCurve().getEnd());
	}

	private void visit(PointF point)
	{
		if (point.getX() > this.maxX)
			this.maxX = point.getX();
		if (point.getY() > this.maxY)
			this.maxY = point.getY();

		if (point.getX() < this.minX)
			this.minX = point.getX();
		if (point.getY() < this.minY)
			this.minY = point.getY();
	}
}

/*
 * Transforms the segments of an ItemList in place: setUnit maps every stored point through the
 * linear part of a FontOutline, and moveTo adds a translation to every point. Both walk the list
 * once and pick the segment type by trial casts, so items of other types are left unchanged. The
 * list is kept by reference, so changes show to every holder, and getState returns that same list.
 * setUnit ignores the matrix's E and F, so any translation has to be applied through moveTo.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class ItemListPositioner implements Positioner
{
	private ItemList items;

	/**
	 * Constructs a {@link ItemListPositioner} class with a {@link ItemList}
	 * 
	 * @param items
	 */
	public ItemListPositioner(ItemList items)
	{
		// Stored without copying, so the caller's list is modified by later calls.
		this.items = items;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ItemList getState()
	{
		return items;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void moveTo(double x, double y)
	{
		MoveSegment moveSegment;
		PointTransform pointTransform;
		CurveSegment curveSegment;
		ClosePathSegment closePathSegment;
		Transformable item;

		for (Transformable entry : items.getItems())
		{
			// Only the first matching type is handled for each item; a curve's three points all
			// shift by the same (x, y).
			if ((moveSegment = CastHelper.tryCast(item = entry, MoveSegment.class)) != null)
			{
				moveSegment.setX(moveSegment.getX() + x);
				moveSegment.setY(moveSegment.getY() + y);
			}
			else if ((pointTransform = CastHelper.tryCast(item, PointTransform.class)) != null)
			{
				pointTransform.setX(pointTransform.getX() + x);
				pointTransform.setY(pointTransform.getY() + y);
			}
			else if ((curveSegment = CastHelper.tryCast(item, CurveSegment.class)) != null)
			{
				curveSegment.setX1(curveSegment.getX1() + x);
				curveSegment.setY1(curveSegment.getY1() + y);
				curveSegment.setX2(curveSegment.getX2() + x);
				curveSegment.setY2(curveSegment.getY2() + y);
				curveSegment.setX3(curveSegment.getX3() + x);
				curveSegment.setY3(curveSegment.getY3() + y);
			}
			else if ((closePathSegment = CastHelper.tryCast(item, ClosePathSegment.class)) != null)
			{
				// A close-path segment stores its subpath origin, which is shifted so it stays on
				// the moved start point.
				closePathSegment.setOriginX(closePathSegment.getOriginX() + x);
				closePathSegment.setOriginY(closePathSegment.getOriginY() + y);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUnit(FontOutline unit)
	{
		// These hold the most recent transformed point and are overwritten for every segment.
		double x0, y0, x1, y1, x2, y2;
		x0 = 0.0D;
		y0 = 0.0D;
		x1 = 0.0D;
		y1 = 0.0D;
		x2 = 0.0D;
		y2 = 0.0D;

		MoveSegment moveSegment;
		PointTransform pointTransform;
		CurveSegment curveSegment;
		ClosePathSegment closePathSegment;
		Transformable item;

		for (Transformable entry : items.getItems())
		{
			if ((moveSegment = CastHelper.tryCast(item = entry, MoveSegment.class)) != null)
			{
				{
					double[] cx = new double[1];
					double[] cy = new double[1];
					transformPoint(moveSegment.getX(), moveSegment.getY(), unit, cx, cy);
					x0 = cx[0];
					y0 = cy[0];
				}
				moveSegment.setX(x0);
				moveSegment.setY(y0);
			}
			else if ((pointTransform = CastHelper.tryCast(item, PointTransform.class)) != null)
			{
				{
					double[] cx = new double[1];
					double[] cy = new double[1];
					transformPoint(pointTransform.getX(), pointTransform.getY(), unit, cx, cy);
					x0 = cx[0];
					y0 = cy[0];
				}
				pointTransform.setX(x0);
				pointTransform.setY(y0);
			}
			else if ((curveSegment = CastHelper.tryCast(item, CurveSegment.class)) != null)
			{
				{
					double[] cx = new double[1];
					double[] cy = new double[1];
					// Each of the curve's three control points goes through the same matrix on its
					// own; no point depends on another.
					transformPoint(curveSegment.getX1(), curveSegment.getY1(), unit, cx, cy);
					x0 = cx[0];
					y0 = cy[0];
				}
				curveSegment.setX1(x0);
				curveSegment.setY1(y0);
				{
					double[] cx = new double[1];
					double cy[] = new double[1];
					cx[0] = x0;
					cy[0] = y0;
					transformPoint(curveSegment.getX2(), curveSegment.getY2(), unit, cx, cy);
					x1 = cx[0];
					y1 = cy[0];
				}
				curveSegment.setX2(x1);
				curveSegment.setY2(y1);
				{
					double[] cx = new double[1];
					double[] cy = new double[1];
					cx[0] = x1;
					cy[0] = y1;
					transformPoint(curveSegment.getX3(), curveSegment.getY3(), unit, cx, cy);
					x2 = cx[0];
					y2 = cy[0];
				}
				curveSegment.setX3(x2);
				curveSegment.setY3(y2);
			}
			else if ((closePathSegment = CastHelper.tryCast(item, ClosePathSegment.class)) != null)
			{
				{
					double[] cx = new double[1];
					double[] cy = new double[1];
					transformPoint(closePathSegment.getOriginX(), closePathSegment.getOriginY(), unit, cx, cy);
					x0 = cx[0];
					y0 = cy[0];
				}
				closePathSegment.setOriginX(x0);
				closePathSegment.setOriginY(y0);
			}
		}
	}

	/**
	 * Applies the linear part of {@code m} to the point ({@code x}, {@code y}).
	 * 
	 * @param x
	 * @param y
	 * @param m
	 * @param cx
	 *            receives the transformed x
	 * @param cy
	 *            receives the transformed y
	 */
	private static void transformPoint(double x, double y, FontOutline m, double[] cx, double[] cy)
	{
		// Only A to D are used, and B scales y into x. With A=1, B=2, C=0, D=1, the point (3, 4)
		// becomes (3+8, 0+4) = (11, 4).
		cx[0] = x * m.getA() + y * m.getB();
		cy[0] = x * m.getC() + y * m.getD();
	}
}

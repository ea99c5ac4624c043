/*
 * Mutable top, left and bottom measurements. max grows them to cover several Bounds, and reset
 * zeroes them for reuse.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.runtime.MathUtil;

public class Insets2 implements Bounds
{
	private double top;
	private double left;
	private double bottom;

	public Insets2() {}
	
	public Insets2(double top, double left, double bottom)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
	}

	/**
	 * Each side grows on its own. For example, (2, 1, 3) combined with (1, 4, 2) becomes (2, 4,
	 * 3).
	 */
	public void max(Bounds bounds)
	{
		top = MathUtil.max(top, bounds.getTop());
		left = MathUtil.max(left, bounds.getLeft());
		bottom = MathUtil.max(bottom, bounds.getBottom());
	}

	public void reset()
	{
		this.top = 0;
		this.left = 0;
		this.bottom = 0;
	}
	
	@Override
	public double getTop()
	{
		return top;
	}

	public void setTop(double top)
	{
		this.top = top;
	}

	@Override
	public double getBottom()
	{
		return bottom;
	}

	public void setBottom(double bottom)
	{
		this.bottom = bottom;
	}

	@Override
	public double getLeft()
	{
		return left;
	}

	public void setLeft(double left)
	{
		this.left = left;
	}

	@Override
	public double getTotal()
	{
		// Total adds only top and left; bottom is left out.
		return top + left;
	}
}

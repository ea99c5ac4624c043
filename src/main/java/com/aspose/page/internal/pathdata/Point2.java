/*
 * A 2D point whose coordinates are NumericValue expressions. Every constructor goes through the
 * setters, which replace a null with zero, so the getters never return null.
 */
package com.aspose.page.internal.pathdata;

public class Point2
{
	private NumericValue x;
	private NumericValue y;

	/**
	 * Empty coordinate strings become "0" inside NumericValue.
	 */
	public Point2(final String x, final String y)
	{
		this.setX(new NumericValue(x));
		this.setY(new NumericValue(y));
	}

	public Point2(final double x, final double y)
	{
		this.setX(new NumericValue(x));
		this.setY(new NumericValue(y));
	}

	public Point2()
	{
		this.setX(new NumericValue(0.0));
		this.setY(new NumericValue(0.0));
	}

	public NumericValue getX()
	{
		return x;
	}

	public void setX(NumericValue value)
	{
		if (value == null)
			value = new NumericValue(0.0);

		this.x = value;
	}

	public NumericValue getY()
	{
		return y;
	}

	public void setY(NumericValue value)
	{
		if (value == null)
			value = new NumericValue(0.0);

		this.y = value;
	}
}

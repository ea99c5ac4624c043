package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * The internal mutable Point structure.
 */
class MutablePoint {
	private double x;
	private double y;

	/**
	 * Both coordinates are -Double.MAX_VALUE to mark "no point". The setters are public, so any
	 * change to this shared instance is seen by every user.
	 */
	public static MutablePoint UNSET = new MutablePoint(-Double.MAX_VALUE, -Double.MAX_VALUE);

	/**
	 * Initializes a new instance of the MutablePoint struct.
	 *
	 * @param x The x coordinate.
	 *
	 * @param y The y coordinate.
	 */
	public MutablePoint(double x, double y) {
		this.setX(x);
		this.setY(y);
	}

	/**
	 * Gets or sets the x coordinate.
	 */
	public double getX() {
		return x;
	}

	public void setX(double value) {
		x = value;
	}

	/**
	 * Gets or sets the y coordinate.
	 */
	public double getY() {
		return y;
	}

	public void setY(double value) {
		y = value;
	}

	@Override
	public boolean equals(Object obj) {
		MutablePoint i = CastHelper.cast(obj, MutablePoint.class);

		// A null result from the cast makes this false, which includes equals(null).
		if (ObjectUtils.referenceEquals(null, i)) {
			return false;
		}

		if (ObjectUtils.referenceEquals(this, i)) {
			return true;
		}

		// Compares with ==, so a NaN coordinate never matches, while 0.0 matches -0.0.
		return (i.x == this.x) && (i.y == this.y);
	}

	@Override
	public int hashCode() {
		// The hash comes from the formatted text of both coordinates.
		return StringFormatter.format("{0}_{1}", new Object[]{ x + 0.0, y + 0.0 }).hashCode();
	}
}

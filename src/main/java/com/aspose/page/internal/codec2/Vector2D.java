package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.MathUtil;

/**
 * Utility class for vector calculations.
 */
public class Vector2D
{
	// Since we are in an XY-coordinate system, y is the ordinate.
	public final float x, y;

	/**
	 * Constructs a Vector2D from the given x and y ordinates.
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Vector2D(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Computes the dot product of the two given vectors.
	 * @param v1 the first vector
	 * @param v2 the second vector
	 * @return the dot product
	 */
	public static float dot(Vector2D v1, Vector2D v2)
	{
		return v1.x * v2.x + v1.y * v2.y;
	}

	/**
	 * Returns the length of this vector.
	 * @return the length of this vector
	 */
	public float length()
	{
		// E.g. (3, 4) gives 5.
		return (float) MathUtil.sqrt(x * x + y * y);
	}

	/**
	 * Angle of a vector from the positive x axis.
	 * @return the angle.
	 */
	public float angle()
	{
		// y is passed first; (0, 1) gives the same value as atan2(1, 0).
		return (float) MathUtil.atan2(y, x);
	}

	/**
	 * Returns the angle between this vector and the vector 'v'.
	 * @param v the other vector
	 * @return the angle between the vectors, or NaN if it cannot be computed.
	 */
	public float angleTo(Vector2D v)
	{
		// A zero-length vector makes 0/0, which the NaN check catches. (1, 0) against (0, 1) gives
		// acos(0).
		float angle = (dot(this, v) / (length() * v.length()));

		if (FloatHelper.isNaN(angle) || FloatHelper.isInfinite(angle))
		{
			return Float.NaN;
		}

		return (float) MathUtil.acos(angle);
	}

	/**
	 * Negates the given vector.
	 * @return the negated vector
	 */
	public Vector2D negate()
	{
		return new Vector2D(-x, -y);
	}

	/**
	 * Rotates this vector through the given angle.
	 * @param newAngle the angle to add.
	 * @param newLength the new length
	 * @return the rotated vector
	 */
	public Vector2D rotate(float newAngle, float newLength)
	{
		// The result has length newLength and direction angle() plus newAngle; this vector's
		// length is dropped.
		float angle = this.angle() + newAngle;
		return new Vector2D(
				newLength * (float) MathUtil.cos(angle),
				newLength * (float) MathUtil.sin(angle));
	}
}

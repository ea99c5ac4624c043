/*
 * Parses a parametric curve whose function type chooses how many fixed-point parameters follow.
 * evaluate computes the chosen piecewise function on an input clamped to 0..1. An unknown function
 * type reads no parameters and acts as the identity in both evaluate and isIdentity.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.MathUtil;

class ParametricCurveTag extends ToneCurve
{
	private short functionType;

	@Override
	public void read(ProfileReader reader)
	{
		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();

		this.reserved = reader.readUInt32();

		// The 16-bit function type is followed by two bytes of padding.
		this.functionType = CastHelper.toInt16(reader.readUInt16(), 8);
		reader.readUInt16(); //Padding
		int paramCount = 0;

		
		switch (this.functionType)
		{
		case 0:
			paramCount = 1;

			break;

		case 1:
			paramCount = 3;

			break;

		case 2:
			paramCount = 4;

			break;

		case 3:
			paramCount = 5;

			break;

		case 4:
			paramCount = 7;

			break;
		}

		// An unknown function type leaves paramCount at 0, so no parameters are read and table
		// stays as it was.
		if (CastHelper.castToUInt16(paramCount, 8) != 0)
		{
			this.table = reader.readFixed16s(CastHelper.castToInt32(paramCount, 8));
		}
	  
	}

	@Override
	public boolean isIdentity()
	{
		switch (this.functionType)
		{
		case 0:
			// Only a type 0 curve with an exponent of one counts as the identity; types 1 to 4 are
			// always reported as non-identity.
			return ColorMath.isOne(this.table[0]);

		case 1:
		case 2:
		case 3:
		case 4:
			return false;
		}

		return true;
	}

	@Override
	public float evaluate(float value)
	{
		float v = ColorMath.clamp01(value);
		switch (this.functionType)
		{
		case 0:
			// Example: with table[0] = 2.2, an input of 0.5 gives 0.5^2.2, about 0.2176.
			return (float) MathUtil.pow(v, this.table[0]);

		case 1:
			// The break point is where table[1]*v + table[2] reaches zero; below it the result is
			// 0.
			if (v >= -this.table[2] / this.table[1])
			{
				return (float) MathUtil.pow(this.table[1] * v + this.table[2],
								this.table[0]);
			}
			else
			{
				return 0.0f;
			}

		case 2:
			if (v >= -this.table[2] / this.table[1])
			{
				return (float) MathUtil.pow(
						this.table[1] * v + this.table[2],
						this.table[0]) + this.table[3];
			}
			else
			{
				return this.table[3];
			}

		case 3:
			// In types 3 and 4, table[4] is the break point; below it the curve is linear with
			// slope table[3].
			if (v >= this.table[4])
			{
				return (float) MathUtil.pow(
						this.table[1] * v + this.table[2],
						this.table[0]);
			}
			else
			{
				return this.table[3] * v;
			}

		case 4:
			if (v >= this.table[4])
			{
				return (float) MathUtil.pow(
						this.table[1] * v + this.table[2],
						this.table[0]) + this.table[5];
			}
			else
			{
				return this.table[3] * v + this.table[6];
			}

		default:
			return v;
		}
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x70617261) { throw new ProfileException(); } // 'para'
	}
}

/*
 * Parses a curve tag that holds a list of 16-bit values and maps an input in 0..1 through it. An
 * empty list is the identity, a single entry is a gamma exponent, and a longer list is a sampled
 * curve read by linear interpolation. isIdentity uses the same three cases as evaluate.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.MathUtil;

class CurveTag extends ToneCurve
{
	@Override
	public void read(ProfileReader reader)
	{
		// The tag starts with its own type signature, so read must be given a reader placed at the
		// tag start.
		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();

		this.reserved = reader.readUInt32();

		// A 32-bit count comes first, then that many 16-bit values, which are stored as normalized
		// floats.
		this.table = reader.readNormalizedUInt16s(CastHelper.castToInt32(reader.readUInt32(), 10));
	}

	@Override
	public float evaluate(float value)
	{
		float result;
		// Inputs are clamped before lookup, so v lies in 0..1 and idx below never exceeds len.
		float v = ColorMath.clamp01(value);
		if (this.table.length == 0)
		{
			return v;
		}
		else if (this.table.length == 1)
		{
			// Gamma
			float g = (float) (this.table[0] * 65535.0 / 256);
			result = (float) MathUtil.pow(v, g);
		}
		else
		{
			//interpolate
			int len = this.table.length - 1;
			// Example: with 5 entries len is 4, and v = 0.6 gives v*len = 2.4. If the cast
			// truncates to 2, then frac is 0.4 and the result lies 40% of the way from table[2] to
			// table[3].
			int idx = CastHelper.castToInt32(v * (len), 13);
			// idx equals len only when v is 1, and then idx + 1 would be past the end of the
			// table.
			if (idx != len)
			{
				float frac = v * (len) - idx;
				float l = this.table[idx];
				result = l + (this.table[idx + 1] - l) * frac;
				if (result > 1)
					result = 1;
			}
			else
			{
				result = this.table[idx];
			}
		}

		return result;
	}

	@Override
	public boolean isIdentity()
	{
		if (this.getTable().length == 0)
			return true;
		else if (this.getTable().length == 1)
			return ColorMath.isOne(this.table[0] * 65535.0f / 256.0f);
		else
		{	
			int len = this.table.length - 1;
			for (int i = 0; i < this.table.length; i++)
			{
				// Compare each entry with the linear ramp i / len
				float functionArg = (float) i / (float) len;
				if (MathUtil.abs(this.table[i] - functionArg) > ColorMath.TOLERANCE)
				{
					return false;
				}
			}
		}

		return true;
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x63757276) { throw new ProfileException(); } // 'curv'
	}
}

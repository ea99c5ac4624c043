package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.Int64Utils;

/**
 * Refers to a glyph by its index.
 */
public class GlyphId extends Glyph2
{
	/**
	 * One instance is shared by all callers, so setValue on it affects every holder.
	 */
	private static final GlyphId ZERO;

	private long value;

	static
	{
		ZERO = new GlyphId(0L);
	}

	/**
	 * Constructs a {@link GlyphId}.
	 * 
	 * @param value
	 *            The id of the glpyh.
	 */
	public GlyphId(long value)
	{
		this.value = value;
	}

	/**
	 * Gets the {@link GlyphId} with value 0.
	 * 
	 * @return the zero glyph id
	 */
	public static GlyphId getZero()
	{
		return ZERO;
	}

	/**
	 * Gets the {@link GlyphId} code.
	 * 
	 * @return the code
	 */
	public long getValue()
	{
		return value;
	}

	/**
	 * Sets the {@link GlyphId} code.
	 * 
	 * @param value
	 */
	public void setValue(long value)
	{
		this.value = value;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return Int64Utils.toString(value);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		GlyphId i;

		if ((i = CastHelper.tryCast(obj, GlyphId.class)) != null)
		{
			return value == i.value;
		}

		return false;
	}

	/**
	 * Compares {@code left} with {@code right}; two nulls are equal.
	 * 
	 * @param left
	 * @param right
	 * @return whether both are equal
	 */
	public static boolean isNull(GlyphId left, Object right)
	{
		// Compares for equality rather than testing for null. Two nulls are equal, and a null left
		// never equals a non-null right.
		if (left != null)
		{
			return left.equals(right);
		}
		else if (right == null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Exact negation of isNull for every input.
	 */
	public static boolean isNotNull(GlyphId left, Object right)
	{
		if (left != null)
		{
			return !left.equals(right);
		}
		else if (right == null)
		{
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Consistent with equals, since both depend only on value. Changing value of an instance
		// used as a hash key loses that entry.
		return Int64Utils.hashCode(value);
	}

	@Override
	public GlyphId asGlyphId()
	{
		return this;
	}
}

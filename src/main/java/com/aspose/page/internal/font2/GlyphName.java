package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Refers to a glyph by its name.
 */
public class GlyphName extends Glyph2
{
	/**
	 * One instance is shared by all callers, so renaming it through setName affects every holder.
	 */
	private static final GlyphName notDef;

	private String name;

	static
	{
		notDef = new GlyphName(".notdef");
	}

	/**
	 * Constructs a {@link GlyphName}.
	 * 
	 * @param name
	 *            The name of the glyph.
	 */
	public GlyphName(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the glyph name.
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the glyph name.
	 * 
	 * @param value
	 */
	public void setName(String value)
	{
		name = value;
	}

	/**
	 * Gets the .notdef {@link GlyphName}.
	 * 
	 * @return the .notdef glyph name
	 */
	public static GlyphName getNotDef()
	{
		return notDef;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		GlyphName i;

		// Only GlyphName instances compare equal. A GlyphId never equals a GlyphName.
		if ((i = CastHelper.tryCast(obj, GlyphName.class)) != null)
		{
			return StringFormatter.areEqual(name, i.name);
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// A null name makes this throw NullPointerException. Changing the name of an instance
		// already used as a hash key loses that entry.
		return name.hashCode();
	}

	@Override
	public GlyphName asName()
	{
		return this;
	}
}

package com.aspose.xps.metadata;

import com.aspose.page.internal.runtime.StringFormatter;

/** Represents a class for creating string parameter initialization objects. */
public abstract class StringParameterInit extends ParameterInit
{
	/** Constructs a composite element that initializes a string parameter.
	 * 
	 * @param name the name of the parameter.
	 * @param value the value of the parameter.*/
	public StringParameterInit(String name, String value)
	{
		super(name, new StringValue(value));
		// This is called from the constructor, so overrides of the length bounds run before
		// subclass fields are initialized and must not depend on them.
		validateLength(value);
	}

	/** Gets the minimum valid length of the string parameter.
	 * @return the minimum valid length of the string parameter.*/
	public int getMinLength() { return 1; }
	
	/** Gets the maximum valid length of the string parameter.
	 * @return the maximum valid length of the string parameter.*/
	public int getMaxLength() { return Integer.MAX_VALUE; }

	private void validateLength(String value)
	{
		// Both bounds are inclusive. With the defaults, lengths from 1 to Integer.MAX_VALUE pass
		// and only the empty string fails.
		if (value.length() < getMinLength() || value.length() > getMaxLength())
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Parameter value is out of length range ({0}-{1}): {2}.", new Object[]{Integer.valueOf(getMinLength()), Integer.valueOf(getMaxLength()), value}));
		}
	}
}

package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

/**
 * Text of System.Boolean: "True" and "False", parsed without regard to case or surrounding
 * white space.
 */
public final class BooleanHelper
{
	private BooleanHelper()
	{
	}

	public static String toString(boolean value, Locale2 culture)
	{
		return value ? "True" : "False";
	}

	public static boolean parse(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		String text = value.trim();
		if (text.equalsIgnoreCase("True"))
		{
			return true;
		}
		if (text.equalsIgnoreCase("False"))
		{
			return false;
		}
		throw new FormatException("String was not recognized as a valid Boolean.");
	}
}

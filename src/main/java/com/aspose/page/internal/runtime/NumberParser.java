package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

/**
 * Parsing of numbers whose failure is reported as NumberParseException.
 */
public final class NumberParser
{
	private NumberParser()
	{
	}

	/**
	 * Double.Parse with the culture's decimal separator.
	 */
	public static double parseDouble(String value, Locale2 culture)
	{
		try
		{
			return DecimalFormatter.parse(value, culture);
		}
		catch (FormatException e)
		{
			throw new NumberParseException(e.getMessage(), e);
		}
		catch (OverflowOrUnderflowException e)
		{
			throw new NumberParseException(e.getMessage(), e);
		}
		catch (ArgumentNullException e)
		{
			throw new NumberParseException(e.getMessage(), e);
		}
	}
}

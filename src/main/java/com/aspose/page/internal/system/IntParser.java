package com.aspose.page.internal.system;

import com.aspose.page.internal.numerics.Int32Converter;

/**
 * Int32.TryParse with the invariant culture.
 */
public final class IntParser
{
	private IntParser()
	{
	}

	/**
	 * Parses into result[0] and returns true, or puts 0 and returns false.
	 */
	public static boolean tryParse(String value, int[] result)
	{
		try
		{
			result[0] = Int32Converter.parse(value);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}
}

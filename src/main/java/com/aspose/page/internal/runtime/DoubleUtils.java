package com.aspose.page.internal.runtime;

/**
 * The members of System.Double; the same as DecimalFormatter, with the comparison names the code
 * uses.
 */
public final class DoubleUtils extends DecimalFormatter
{
	private DoubleUtils()
	{
	}

	public static boolean areEqual(double a, double b)
	{
		return a == b;
	}
}

/*
 * Forwards tryParse unchanged to DecimalFormatter.tryParse, passing its result array through; the
 * private constructor blocks instances.
 */
package com.aspose.page.internal.system;

import com.aspose.page.internal.runtime.DecimalFormatter;

/**
 * Double.TryParse with the invariant culture.
 */
public final class DoubleParser
{
	private DoubleParser()
	{
	}

	public static boolean tryParse(String value, double[] result)
	{
		return DecimalFormatter.tryParse(value, result);
	}
}

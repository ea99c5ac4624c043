package com.aspose.page.internal.system;

/**
 * Object comparisons of System.Object.
 */
public final class ObjectHelper
{
	private ObjectHelper()
	{
	}

	/**
	 * Equal when both are null, or when a equals b.
	 */
	public static boolean nullableEquals(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static boolean referenceEquals(Object a, Object b)
	{
		return a == b;
	}
}

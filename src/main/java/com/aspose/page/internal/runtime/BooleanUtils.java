package com.aspose.page.internal.runtime;

/**
 * The members of System.Boolean the code calls.
 */
public final class BooleanUtils
{
	private BooleanUtils()
	{
	}

	public static boolean areEqual(boolean a, boolean b)
	{
		return a == b;
	}

	/**
	 * Boolean.GetHashCode: 1 for true, 0 for false.
	 */
	public static int hashCode(boolean value)
	{
		return value ? 1 : 0;
	}

	/**
	 * Boolean.ToString: "True" or "False".
	 */
	public static String toText(boolean value)
	{
		return value ? "True" : "False";
	}
}

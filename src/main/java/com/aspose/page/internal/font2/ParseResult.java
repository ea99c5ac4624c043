package com.aspose.page.internal.font2;

/**
 * Defines how parsing of a font succeeded.
 */
public enum ParseResult
{
	Success, 
	ParsedWithErrors;

	public static ParseResult[] getValues()
	{
		return (ParseResult[]) values().clone();
	}

	/**
	 * The name must match a constant exactly, otherwise IllegalArgumentException is thrown.
	 */
	public static ParseResult fromName(String s)
	{
		return Enum.valueOf(ParseResult.class, s);
	}
}

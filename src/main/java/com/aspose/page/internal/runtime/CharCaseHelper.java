/*
 * Thin wrappers over java.lang.Character and String.valueOf that each work on one UTF-16 char. A
 * supplementary character arrives as surrogates, so it is never tested whole.
 */
package com.aspose.page.internal.runtime;

/**
 * The members of System.Char the code calls.
 */
public final class CharCaseHelper
{
	private CharCaseHelper()
	{
	}

	public static String charToString(char c)
	{
		return String.valueOf(c);
	}

	public static boolean isLetter(char c)
	{
		return Character.isLetter(c);
	}

	public static boolean isLowerCase(char c)
	{
		return Character.isLowerCase(c);
	}

	public static char toLower(char c)
	{
		return Character.toLowerCase(c);
	}

	public static char toUpperCase(char c)
	{
		return Character.toUpperCase(c);
	}
}

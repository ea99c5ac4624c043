/*
 * Parses text into a 32-bit int by passing it to Int64Converter.parseRange with the int bounds and
 * a width of 32 bits; the overloads without styles use 7, and the provider is never read.
 */
package com.aspose.page.internal.numerics;

import com.aspose.page.internal.globalization.Locale2;

/**
 * Parses integers as Int32.Parse does; see Int64Converter for the NumberStyles flags.
 */
public final class Int32Converter
{
	private Int32Converter()
	{
	}

	public static int parse(String s)
	{
		return parse(s, 7, null);
	}

	public static int parse(String s, int styles)
	{
		return parse(s, styles, null);
	}

	public static int parse(String s, Locale2 provider)
	{
		return parse(s, 7, provider);
	}

	public static int parse(String s, int styles, Locale2 provider)
	{
		return (int) Int64Converter.parseRange(s, styles, Integer.MIN_VALUE, Integer.MAX_VALUE, 32);
	}
}

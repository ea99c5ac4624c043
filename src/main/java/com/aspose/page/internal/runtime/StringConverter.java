package com.aspose.page.internal.runtime;

/**
 * Turns bytes into text and text into a quoted literal.
 */
public final class StringConverter
{
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	private StringConverter()
	{
	}

	/**
	 * Two uppercase hex digits per byte, in order and with no separator: {0x54, 0x0A} gives
	 * "540A".
	 */
	public static String toText(byte[] data)
	{
		char[] chars = new char[data.length * 2];
		for (int i = 0; i < data.length; i++)
		{
			chars[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xF];
			chars[2 * i + 1] = HEX_DIGITS[data[i] & 0xF];
		}
		return new String(chars);
	}

	/**
	 * The text between double quotes, with each backslash and double quote escaped by a
	 * backslash.
	 */
	public static String quote(String text)
	{
		StringBuilder result = new StringBuilder(text.length() + 2).append('"');
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '"' || c == '\\')
				result.append('\\');
			result.append(c);
		}
		return result.append('"').toString();
	}
}

package com.aspose.page.internal.runtime;

import java.util.Base64;

/**
 * Bytes of Base64 text.
 */
public final class ByteConverter
{
	private ByteConverter()
	{
	}

	/**
	 * Convert.FromBase64String: white space is ignored; text that is not Base64 throws
	 * FormatException.
	 */
	public static byte[] fromBase64String(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("s");
		}
		try
		{
			return Base64.getDecoder().decode(text.replaceAll("[ \\t\\r\\n]", ""));
		}
		catch (IllegalArgumentException e)
		{
			throw new FormatException("The input is not a valid Base-64 string as it contains a non-base 64 character, more than two padding characters, or an illegal character among the padding characters.");
		}
	}
}

package com.aspose.page.internal.runtime;

import java.util.Base64;

/**
 * Bytes of Base64 text.
 */
public final class Converter
{
	private Converter()
	{
	}

	/**
	 * Convert.FromBase64String; see ByteConverter.
	 */
	public static byte[] fromBase64String(String text)
	{
		return ByteConverter.fromBase64String(text);
	}
}

package com.aspose.page.internal.runtime;

import java.util.Base64;

/**
 * Base64 text of bytes.
 */
public final class Base64Utils
{
	private Base64Utils()
	{
	}

	/**
	 * Convert.ToBase64String: the bytes in Base64, without line breaks.
	 */
	public static String encode(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("inArray");
		}
		return Base64.getEncoder().encodeToString(data);
	}
}

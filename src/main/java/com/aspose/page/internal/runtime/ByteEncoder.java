package com.aspose.page.internal.runtime;

import java.util.Base64;

/**
 * Base64 text of bytes.
 */
public final class ByteEncoder
{
	private ByteEncoder()
	{
	}

	/**
	 * Convert.ToBase64String: the bytes in Base64, without line breaks.
	 */
	public static String encode(byte[] data)
	{
		return Base64Utils.encode(data);
	}
}

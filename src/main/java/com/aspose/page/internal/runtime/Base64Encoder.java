package com.aspose.page.internal.runtime;

import java.util.Base64;

/**
 * Base64 text of a range of bytes.
 */
public final class Base64Encoder
{
	private Base64Encoder()
	{
	}

	/**
	 * Convert.ToBase64String(bytes, offset, length): count bytes from index in Base64.
	 */
	public static String encode(byte[] data, int index, int count)
	{
		if (data == null)
		{
			throw new ArgumentNullException("inArray");
		}
		if (index < 0 || count < 0 || index > data.length - count)
		{
			throw new ArgumentOutOfRangeException("offset", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		return new String(Base64.getEncoder().encode(java.util.Arrays.copyOfRange(data, index, index + count)), java.nio.charset.StandardCharsets.US_ASCII);
	}
}

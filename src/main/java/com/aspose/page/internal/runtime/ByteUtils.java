package com.aspose.page.internal.runtime;

/**
 * Bytes as the unsigned values of System.Byte.
 */
public final class ByteUtils
{
	private ByteUtils()
	{
	}

	public static int toInt(byte value)
	{
		return value & 0xFF;
	}
}

package com.aspose.page.internal.util;

import java.util.Arrays;

/**
 * Helpers for byte arrays: copies, comparison, clearing and joining.
 */
public final class ArrayUtil
{
	private ArrayUtil()
	{
	}

	/**
	 * A copy of the array; null stays null.
	 */
	public static byte[] copy(byte[] data)
	{
		return data == null ? null : data.clone();
	}

	public static boolean areEqual(byte[] a, byte[] b)
	{
		return Arrays.equals(a, b);
	}

	public static void clear(byte[] data)
	{
		if (data != null)
		{
			Arrays.fill(data, (byte) 0);
		}
	}

	public static void fill(byte[] data, byte value)
	{
		Arrays.fill(data, value);
	}

	public static int hash(byte[] data)
	{
		return Arrays.hashCode(data);
	}

	/**
	 * The arrays one after another; null arrays add nothing.
	 */
	public static byte[] concatenate(byte[]... parts)
	{
		int length = 0;
		for (byte[] p : parts)
		{
			length += p == null ? 0 : p.length;
		}
		byte[] result = new byte[length];
		int offset = 0;
		for (byte[] p : parts)
		{
			if (p != null)
			{
				System.arraycopy(p, 0, result, offset, p.length);
				offset += p.length;
			}
		}
		return result;
	}
}

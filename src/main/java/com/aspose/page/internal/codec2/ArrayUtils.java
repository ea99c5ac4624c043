/*
 * Static helpers for checking and printing arrays. The equals methods return a boolean, and the
 * assert methods throw on the first mismatch. The rest format bytes or floats as text, search a
 * sorted int range, fill, copy, or unbox a list. No method keeps state. A null array passed to any
 * method other than the two hex formatters fails as soon as its length or elements are read.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.testing.Assert;
import com.aspose.page.internal.encoding.CharStringBuilder;

public class ArrayUtils
{
	/**
	 * Shared zero-length array; it has no elements, so it can be handed out without a copy.
	 */
	public static final byte[] EMPTY_BYTES = new byte[0];

	/**
	 * Different lengths return false before any element is read, which keeps the loop index in
	 * range for both arrays; two empty arrays are equal.
	 */
	public static boolean equalsChars(char[] expected, char[] actual)
	{
		if (expected.length != actual.length)
		{
			return false;
		}

		for (int i = 0; i < expected.length; i++)
		{
			if (expected[i] != actual[i])
			{
				return false;
			}
		}

		return true;
	}

	public static boolean equalsBytes(byte[] expected, byte[] actual)
	{
		if (expected.length != actual.length)
		{
			return false;
		}

		for (int i = 0; i < expected.length; i++)
		{
			if (expected[i] != actual[i])
			{
				return false;
			}
		}

		return true;
	}

	public static boolean equalsInts(int[] expected, int[] actual)
	{
		if (expected.length != actual.length)
		{
			return false;
		}

		for (int i = 0; i < expected.length; i++)
		{
			if (expected[i] != actual[i])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Uses primitive !=, so a NaN element never matches, while 0.0f and -0.0f count as equal.
	 */
	public static boolean equalsFloats(float[] expected, float[] actual)
	{
		if (expected.length != actual.length)
		{
			return false;
		}

		for (int i = 0; i < expected.length; i++)
		{
			if (expected[i] != actual[i])
			{
				return false;
			}
		}

		return true;
	}

	public static boolean equalsStrings(String[] expected, String[] actual)
	{
		if (expected.length != actual.length)
		{
			return false;
		}

		for (int i = 0; i < expected.length; i++)
		{
			if (!StringFormatter.areEqual(expected[i], actual[i]))
			{
				return false;
			}
		}

		return true;
	}

	public static String toHexString(byte[] bytes)
	{
		if (bytes == null)
		{
			return "Null";
		}
		return toHexRange(bytes, 0, bytes.length);
	}

	/**
	 * Writes length bytes starting at offset, each with the X2 format followed by a space, so the
	 * text ends with a space; a length of zero or less appends nothing.
	 */
	public static String toHexRange(byte[] bytes, int offset, int length)
	{
		if (bytes == null)
		{
			return "Null";
		}
		CharStringBuilder sb = new CharStringBuilder();
		for (int i = length; i > 0; i--)
		{
			sb.appendFormat("{0:X2} ", new Object[] { bytes[offset] });
			offset++;
		}
		return sb.toString();
	}

	public static String floatsToString(float[] values)
	{
		// Ten chars per value is only a starting capacity; the builder grows if values print
		// longer.
		CharStringBuilder sb = new CharStringBuilder(values.length * 10);
		sb.append("[");
		boolean first = true;
		for (float v : values)
		{
			if (!first)
			{
				sb.append(", ");
			}
			else
			{
				first = false;
			}

			sb.append(v);
		}
		sb.append("]");

		return sb.toString();
	}

	/**
	 * Searches array[startIndex .. startIndex+length-1], which must be sorted ascending. A hit
	 * returns its index; a miss returns ~lo, the complement of the insertion point, which is
	 * always negative. Example: {1, 3, 5} searched for 4 moves lo to 2, then hi to 1, and returns
	 * ~2 = -3. A length of 0 returns ~startIndex.
	 */
	public static int binarySearch(int[] array, int startIndex, int length, int value)
	{
		int lo = startIndex;
		int hi = startIndex + length - 1;
		while (lo <= hi)
		{
			int i = (lo + hi) >> 1;
			int c = array[i];
			if (c == value)
			{
				return i;
			}
			if (c < value)
			{
				lo = i + 1;
			}
			else
			{
				hi = i - 1;
			}
		}
		return ~lo;
	}

	public static void fillBytes(byte[] list, byte val, int pos, int len)
	{
		for (int i = 0; i < len; i++)
		{
			list[pos + i] = val;
		}
	}

	/**
	 * Only the first count elements are compared; neither length is checked, so count must not
	 * exceed the shorter array.
	 */
	public static boolean equalsPrefix(byte[] array1, byte[] array2, int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (array1[i] != array2[i])
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The shared prefix is compared first, so a differing value is reported before a length
	 * difference. {1, 2} against {1, 3, 4} fails at position 1, while {1, 2} against {1, 2, 4}
	 * fails on length.
	 */
	public static void assertCharsEqual(char[] expected, char[] actual)
	{
		int len = MathUtil.min(expected.length, actual.length);
		for (int i = 0; i < len; i++)
		{
			if (expected[i] != actual[i])
			{
				throw new ExceptionBase(StringFormatter.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						new Object[] { i, expected[i], actual[i] }));
			}
		}

		if (expected.length != actual.length)
		{
			throw new ExceptionBase(StringFormatter.format("Array lengths are different: {0} and {1}.",
					new Object[] { expected.length, actual.length }));
		}
	}

	public static void assertBytesEqual(byte[] expected, byte[] actual)
	{
		int len = MathUtil.min(expected.length, actual.length);
		for (int i = 0; i < len; i++)
		{
			if (expected[i] != actual[i])
			{
				throw new ExceptionBase(StringFormatter.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						new Object[] { i, expected[i], actual[i] }));
			}
		}

		if (expected.length != actual.length)
		{
			throw new ExceptionBase(StringFormatter.format("Array lengths are different: {0} and {1}.",
					new Object[] { expected.length, actual.length }));
		}
	}

	public static void assertShortsEqual(short[] expected, short[] actual)
	{
		int len = MathUtil.min(expected.length, actual.length);
		for (int i = 0; i < len; i++)
		{
			if (expected[i] != actual[i])
			{
				throw new ExceptionBase(StringFormatter.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						new Object[] { i, expected[i], actual[i] }));
			}
		}

		if (expected.length != actual.length)
		{
			throw new ExceptionBase(StringFormatter.format("Array lengths are different: {0} and {1}.",
					new Object[] { expected.length, actual.length }));
		}
	}

	/**
	 * Elements match when they differ by at most delta, so a delta of 0.01 accepts 1.0 against
	 * 1.005.
	 */
	public static void assertFloatsEqual(float[] expected, float[] actual, float delta)
	{
		int len = MathUtil.min(expected.length, actual.length);
		for (int i = 0; i < len; i++)
		{
			if (Math.abs(expected[i] - actual[i]) > delta)
			{
				throw new ExceptionBase(StringFormatter.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.",
						new Object[] { i, expected[i], actual[i], delta }));
			}
		}

		if (expected.length != actual.length)
		{
			throw new ExceptionBase(StringFormatter.format("Array lengths are different: {0} and {1}.",
					new Object[] { expected.length, actual.length }));
		}
	}

	/**
	 * Unlike the other assertions, this one checks the length before any value, and a differing
	 * value goes through Assert.fail rather than ExceptionBase.
	 */
	public static void assertBytesEqualStrict(byte[] expected, byte[] actual)
	{
		if (expected.length != actual.length)
		{
			throw new ExceptionBase(StringFormatter.format("Array lengths are different: {0} and {1}.",
					new Object[] { expected.length, actual.length }));
		}

		for (int i = 0; i < expected.length; i++)
		{
			if (expected[i] != actual[i])
			{
				Assert.fail(StringFormatter.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.",
						new Object[] { i, expected[i], actual[i] }));
			}
		}
	}

	/**
	 * The result is always newLength long. When the source is shorter, only its elements are
	 * copied and the rest stay zero: {1, 2, 3} to length 5 gives {1, 2, 3, 0, 0}, and to length 2
	 * gives {1, 2}. A negative length fails at the allocation.
	 */
	public static byte[] copyOfLength(byte[] bytes, int newLength)
	{
		byte[] result = new byte[newLength];
		if (newLength > bytes.length)
		{
			newLength = bytes.length;
		}
		SystemArray.copy(SystemArray.wrap(bytes), SystemArray.wrap(result), newLength);
		return result;
	}

	/**
	 * Reads items by index into a new array sized from values.size().
	 */
	public static int[] toIntArray(IndexedList<Integer> values)
	{
		int[] result = new int[values.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = values.getItem(i);
		}
		return result;
	}
}

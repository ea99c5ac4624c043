/*
 * Writes short, int and long values as little-endian bytes and reads them back. Each read method
 * goes through read, which checks bounds and assembles the bytes into a long. It then narrows or
 * keeps that long for signed, unsigned, char or float results.
 */
package com.aspose.page.internal.runtime;

/**
 * The conversions of System.BitConverter: values to and from their little-endian bytes, and bytes
 * as hexadecimal text.
 */
public final class ByteReader
{
	private ByteReader()
	{
	}

	public static byte[] toBytes(short value)
	{
		// Low byte first: 0x1234 gives {0x34, 0x12}.
		return new byte[] {(byte) value, (byte) (value >> 8)};
	}

	public static byte[] toBytes(int value)
	{
		return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
	}

	public static byte[] toBytes(long value)
	{
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++)
		{
			b[i] = (byte) (value >> (8 * i));
		}
		return b;
	}

	private static long read(byte[] data, int index, int count)
	{
		if (data == null)
		{
			throw new ArgumentNullException("value");
		}
		if (index < 0 || index >= data.length)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		// Written as index > length - count so that index + count cannot overflow. {1, 2, 3} read
		// at index 2 with count 2 fails here.
		if (index > data.length - count)
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		// Bytes are taken from the highest index down, each masked to 0..255 to stop sign
		// extension: {0x34, 0x12} gives 0x1234.
		long v = 0;
		for (int i = count - 1; i >= 0; i--)
		{
			v = (v << 8) | (data[index + i] & 0xFF);
		}
		return v;
	}

	public static short readInt16(byte[] data, int index)
	{
		return (short) read(data, index, 2);
	}

	public static int readUnsignedShort(byte[] data, int index)
	{
		// {0xFF, 0xFF} gives 65535 here, but -1 from readInt16, whose cast to short restores the
		// sign.
		return (int) read(data, index, 2);
	}

	public static char readChar(byte[] data, int index)
	{
		return (char) read(data, index, 2);
	}

	public static int readInt32(byte[] data, int index)
	{
		return (int) read(data, index, 4);
	}

	public static long readUInt32(byte[] data, int index)
	{
		return read(data, index, 4);
	}

	public static long readInt64(byte[] data, int index)
	{
		return read(data, index, 8);
	}

	public static float readFloat(byte[] data, int index)
	{
		return Float.intBitsToFloat(readInt32(data, index));
	}

	/**
	 * BitConverter.ToString: the bytes as pairs of upper-case hexadecimal digits joined by "-".
	 */
	public static String toHexString(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("value");
		}
		StringBuilder sb = new StringBuilder(data.length * 3);
		for (int i = 0; i < data.length; i++)
		{
			if (i > 0)
			{
				sb.append('-');
			}
			// Character.forDigit gives lower-case letters, so they are upper-cased; {0x0A, 0xFF}
			// gives "0A-FF", and an empty array gives "".
			sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16)));
		}
		return sb.toString();
	}
}

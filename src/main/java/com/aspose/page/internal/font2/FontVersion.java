/*
 * Represents a font version as major and minor parts with a four-byte big-endian form, a dotted
 * hex string and a float. toBytes builds the byte form lazily and caches it; each setter clears
 * the cache, fromBytes adopts the caller's array as the cache and clone copies it. The minor's hex
 * digits act as fraction digits, so 0x5000 reads as .5.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.FloatUtils;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

public class FontVersion implements Cloneable
{

	private int major;
	private int minor;
	private byte[] cachedBytes = null;

	public FontVersion()
	{
	}

	public FontVersion(int major, int minor)
	{
		this.major = major;
		this.minor = minor;
	}

	public int getMajor()
	{
		return this.major;
	}

	public void setMajor(int value)
	{
		this.major = value;
		this.cachedBytes = null;
	}

	public int getMinor()
	{
		return this.minor;
	}

	public void setMinor(int value)
	{
		this.minor = value;
		this.cachedBytes = null;
	}

	public byte[] toBytes()
	{
		if (this.cachedBytes == null)
			computeBytes();
		return this.cachedBytes;
	}

	/**
	 * Reads two big-endian 16-bit values; bytes 00 01 50 00 give major 1, minor 0x5000.
	 */
	void fromBytes(byte[] bytes)
	{
		cachedBytes = bytes;
		major = ((cachedBytes[0] & 0xff) << 8 | cachedBytes[1] & 0xff);
		minor = ((cachedBytes[2] & 0xff) << 8 | cachedBytes[3] & 0xff);
	}

	/**
	 * Trailing zeros of the minor's hex digits are trimmed, so major 1, minor 0x5000 prints 1.5.
	 */
	public String toString()
	{
		if (minor == 0)
			return Int32Utils.toString(major, "X") + ".0";
		else
			return Int32Utils.toString(major, "X") + "."
					+ StringFormatter.trimEnd(Int32Utils.toString(minor, "X"), new char[] { '0' });
	}

	/**
	 * Majors 0 to 3 are used directly; any other major's hex digits are parsed as decimal, so 0x10
	 * gives 10, and fractionOf adds the minor as digits over a power of ten, 0x5000 giving
	 * 5000/10^4.
	 */
	float toFloat()
	{
		switch (major)
		{
		case 1:
		{
			if (minor == 0)
				return 1.0f;
			else
				return 1 + fractionOf(minor);
		}

		case 0:
		{
			switch (minor)
			{
			case 0:
				return 0.0f;
			case 0x5000:
				return 0.5f;
			default:
				return fractionOf(minor);
			}
		}

		case 2:
			switch (minor)
			{
			case 0:
				return 2.0f;
			case 0x5000:
				return 2.5f;
			default:
				return 2 + fractionOf(minor);
			}
		case 3:
			if (minor == 0)
				return 3.0f;
			else
				return 3 + fractionOf(minor);

		default:
			if (minor == 0)
				return FloatUtils.parse(Int32Utils.toString(major, "X"));
			else
				return FloatUtils.parse(Int32Utils.toString(major, "X")) + fractionOf(minor);
		}
	}

	public Object clone()
	{
		FontVersion version = new FontVersion(this.major, this.minor);
		if (this.cachedBytes != null)
			version.cachedBytes = (byte[]) this.cachedBytes.clone();
		return version;
	}

	/**
	 * Major is left-padded and minor right-padded to four hex digits, then each digit pair becomes
	 * a byte: major 1, minor 0x5 gives 0001 and 5000, so bytes 00 01 50 00.
	 */
	private void computeBytes()
	{
		this.cachedBytes = new byte[4];
		String major = Int32Utils.toString(this.major, "X");
		if (major.length() < 4)
		{
			String padding = StringFormatter.repeat('0', 4 - major.length());
			major = padding + major;
		}
		String minor = Int32Utils.toString(this.minor, "X");
		minor = padToFourDigits(minor);
		String buffer = major + minor;
		int tuple = 0;
		byte nibble = 0;
		for (int i = 0; i < buffer.length(); i++)
		{
			byte b = (byte) Character.digit(buffer.charAt(i), 16);

			if ((i % 2) == 0)
			{
				nibble = b;
			}
			else
			{
				this.cachedBytes[tuple] = (byte) (nibble << 4 | b);
				tuple++;
			}
		}
	}

	private String padToFourDigits(String value)
	{
		if (value.length() < 4)
		{
			String paddings = StringFormatter.repeat('0', 4 - value.length());
			value += paddings;
		}
		return value;
	}

	private float fractionOf(int number)
	{
		String digits = Int32Utils.toString(number, "X");
		double scale = Math.pow(Double.valueOf("10"), digits.length());
		return (float) (FloatUtils.parse(digits) / scale);
	}
}

/*
 * Encodes numbers and operators in the byte format of CFF charstrings and dicts and writes them to
 * a BinaryWriter. Each public write method emits its operands and then a one-byte operator,
 * preceded by the escape byte 12 when prefix is set. Integers go through encodeNumber, which picks
 * a 1-, 2-, 3-byte or wider form by range. Doubles go through encodeReal, which packs the value's
 * text into nibbles. The delta variants write the first value and then successive differences.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.DecimalFormatter;

abstract class CharStringWriter
{

	protected BinaryWriter writer;

	public CharStringWriter(BinaryWriter writer)
	{
		this.writer = writer;
	}

	public void writeLong(long value, byte operator, boolean prefix)
	{
		writeNumber(value);
		writeOperator(operator, prefix);
	}

	public void writeDouble(double value, byte operator, boolean prefix)
	{
		writeReal(value);
		writeOperator(operator, prefix);
	}

	public void writeInts(int[] values, byte operator, boolean prefix)
	{
		int[] array = values;
		for (int value : array)
		{
			writeNumber(value);
		}
		writeOperator(operator, prefix);
	}

	public void writeDoubles(double[] values, byte operator, boolean prefix)
	{
		double[] array = values;
		for (double value : array)
		{
			writeReal(value);
		}
		writeOperator(operator, prefix);
	}

	/**
	 * values must hold at least one element, because values[0] is read unconditionally. For
	 * example, {10, 15, 12} writes 10, 5 and -3, then the operator.
	 */
	public void writeDeltaInts(int[] values, byte operator, boolean prefix)
	{
		int tmp_prev = values[0];
		writeNumber(tmp_prev);
		for (int i = 1; i < values.length; i++)
		{
			int current = values[i];
			writeNumber(current - tmp_prev);
			tmp_prev = current;
		}
		writeOperator(operator, prefix);
	}

	public void writeDeltaDoubles(double[] values, byte operator, boolean prefix)
	{
		double tmp_prev = values[0];
		writeReal(tmp_prev);
		for (int i = 1; i < values.length; i++)
		{
			double current = values[i];
			writeReal(current - tmp_prev);
			tmp_prev = current;
		}
		writeOperator(operator, prefix);
	}

	public void writeBoolean(boolean value, byte operator, boolean prefix)
	{
		writeLong((value) ? 1 : 0, operator, prefix);
	}

	public void writeInt(int value, byte operator, boolean prefix)
	{
		writeLong(value, operator, prefix);
	}

	protected void writeOperator(byte operator, boolean prefix)
	{
		if (prefix)
		{
			writer.writeByte((byte) 12);
		}
		writer.writeByte(operator);
	}

	protected byte[] encodeNumber(long value)
	{
		byte bytes[] = null;
		// Values from -107 to 107 take one byte equal to value+139, so 0 becomes 139. Values from
		// 108 to 1131, and from -1131 to -108, take two bytes. Values up to ±32767 take three
		// bytes led by 28. Anything else is cast to int and passed to
		// FontTableUtils.encodeInteger.
		if (value > -1132 && value < -107)
		{
			bytes = new byte[2];
			// The single-element arrays act as out parameters for the helper, and their contents
			// are copied back into bytes afterwards.
			byte[] tmp_bytes0 = { bytes[0] };
			byte[] tmp_bytes1 = { bytes[1] };
			encodeIntNeg((int) value, tmp_bytes0, tmp_bytes1);
			bytes[0] = tmp_bytes0[0];
			bytes[1] = tmp_bytes1[0];
		}
		else
		{
			if (value > -108 && value < 108)
			{
				bytes = new byte[1];
				bytes[0] = (byte) (value + 139);
			}
			else
			{
				if (value > 107 && value < 1132)
				{
					bytes = new byte[2];
					byte[] tmp_bytes0 = { bytes[0] };
					byte[] tmp_bytes1 = { bytes[1] };
					encodeInt2((int) value, tmp_bytes0, tmp_bytes1);
					bytes[0] = tmp_bytes0[0];
					bytes[1] = tmp_bytes1[0];
				}
				else
				{
					if ((value > -32769 && value < -1131) || (value > 1131 && value < 32768))
					{
						bytes = new byte[3];
						bytes[0] = 28;
						byte[] tmp_bytes1 = { bytes[1] };
						byte[] tmp_bytes2 = { bytes[2] };
						encodeShort((int) value, tmp_bytes1, tmp_bytes2);
						bytes[1] = tmp_bytes1[0];
						bytes[2] = tmp_bytes2[0];
					}
					else
					{
						bytes = FontTableUtils.encodeInteger((int) value);
					}
				}
			}
		}
		return bytes;
	}

	/**
	 * Each character of the "E"-formatted text becomes a nibble, and byte 30 marks a real. Zero is
	 * special-cased to {30, 0x0F}. size[0] reports the bytes actually used, which can be fewer
	 * than the array length because skipped characters produce no nibble.
	 */
	private byte[] encodeReal(double value, Integer[] size)
	{
		byte[] result = null;
		size[0] = 0;
		if (value == 0)
		{
			size[0] = 2;
			result = new byte[size[0]];
			result[0] = 30;
			result[1] = 15;
			return result;
		}
		String buffer = DecimalFormatter.format(value, "E");
		int length = buffer.length();
		int resultSize = 2 + length / 2;
		result = new byte[resultSize];
		result[0] = 30;
		int index = 1;
		int cachedNibble = 0;
		char[] tmp_buffer = buffer.toCharArray();
		byte nibble;
		for (int i = 0; i < length; i++)
		{
			Integer[] tmp_i = { i };
			nibble = nibbleOf(tmp_buffer, length, tmp_i);
			i = tmp_i[0];
			if (nibble == -1)
			{
				continue;
			}
			// Two nibbles are packed into one byte.
			if (index % 2 == 1)
			{
				cachedNibble = nibble & 0xff;
			}
			else
			{
				result[index / 2] = (byte) ((cachedNibble << 4) | (nibble & 0xff));
			}
			index++;
		}
		// Take care about last nibble.
		int last;
		// An odd index means the nibble count was even, so a full 0xFF byte ends the number.
		// Otherwise the cached nibble is closed with 0xF: for nibbles 1, 10, 5 this gives
		// result[2]=0x5F and a size of 3.
		if (index % 2 == 1)
		{
			last = 1 + index / 2;
			result[last] = (byte) 0xff;
		}
		else
		{
			last = index / 2;
			result[last] = (byte) ((cachedNibble << 4) | (0xf));
		}
		size[0] = last + 1;
		return result;
	}

	protected void writeNumber(long value)
	{
		byte[] bytes = this.encodeNumber(value);
		writer.write(bytes);
	}

	private void writeReal(double value)
	{
		Integer[] length = { null };
		byte[] bytes = this.encodeReal(value, length);
		writer.writeBytes(bytes, 0, length[0].intValue());
	}

	private void encodeInt2(int value, byte[] b0, byte[] b1)
	{
		if (value > 107 && value < 364)
		{
			b0[0] = -9;
		}
		else
		{
			if (value > 363 && value < 620)
			{
				b0[0] = -8;
			}
			else
			{
				if (value > 619 && value < 876)
				{
					b0[0] = -7;
				}
				else
				{
					b0[0] = -6;
				}
			}
		}
		// The lead byte 247 to 250 (stored as -9 to -6) picks a 256-wide band, and the second byte
		// holds the remainder. For 200 this gives 247 and 92; for 1000 it gives 250 and 124.
		b1[0] = (byte) (value - 108 - (((int) b0[0] & 0xff) - 247) * 256);
	}

	private void encodeIntNeg(int value, byte[] b0, byte[] b1)
	{
		if (value < -107 && value > -364)
		{
			b0[0] = -5;
		}
		else
		{
			if (value < -363 && value > -620)
			{
				b0[0] = -4;
			}
			else
			{
				if (value < -619 && value > -876)
				{
					b0[0] = -3;
				}
				else
				{
					b0[0] = -2;
				}
			}
		}
		// Mirrors encodeInt2 with lead bytes 251 to 254. For -200 this gives 251 and
		// -0-108+200=92.
		b1[0] = (byte) (-(((int) b0[0] & 0xff) - 251) * 256 - 108 - value);
	}

	/**
	 * Writes the 16-bit value high byte first after the 28 marker, so 2000 becomes 0x07, 0xD0.
	 */
	private void encodeShort(int value, byte[] b1, byte[] b2)
	{
		b2[0] = (byte) (value & 0xff);
		b1[0] = (byte) ((value >> 8) & 0xff);
	}

	protected void encodeInt32(int value, byte[] b0, byte[] b1, byte[] b2, byte[] b3)
	{
		b3[0] = (byte) (value & 0xff);
		b2[0] = (byte) ((value >> 8) & 0xff);
		b1[0] = (byte) ((value >> 16) & 0xff);
		b0[0] = (byte) ((value >> 24) & 0xff);
	}

	/**
	 * position is a one-element array so that 'E' can consume the sign character and advance the
	 * caller's loop index. A return of -1 means the character is skipped. Both '.' and ',' map to
	 * the decimal-point nibble 10.
	 */
	private byte nibbleOf(char[] buffer, int valueLength, Integer[] position)
	{
		char current = buffer[position[0].intValue()];
		if (current > '/' && current < ':')
		{
			return (byte) (current - '0');
		}
		if (current == '.' || current == ',')
		{
			return 10;
		}
		if (current == 'E')
		{
			// The sign after 'E' selects the nibble: '+' gives 11, '-' gives 12.
			if (position[0].intValue() + 1 == valueLength)
			{
				return -1;
			}
			position[0] = position[0].intValue() + 1;
			if (buffer[position[0].intValue()] == '+')
			{
				return 11;
			}
			if (buffer[position[0].intValue()] == '-')
			{
				return 12;
			}
			// Shouldn't reach this point.
			return -1;
		}
		if (current == '-')
		{
			return 14;
		}
		return -1;
	}
}

/*
 * Reads big-endian integers from a byte array held by reference, with a cursor that each read
 * advances by the number of bytes it consumed. Wider reads are built from narrower ones: readInt64
 * makes two readUInt32 calls, and readUInt32 makes two readUInt16 calls.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.validation.Guard;

class BinaryReader
{
	private int position;
	private byte[] data;

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		// Position may equal the length, which marks the end of input; only values outside
		// 0..length are rejected.
		if (value < 0)
		{
			throw new ArgumentException("Position cannot be less than zero");
		}
		if (value > getLength())
		{
			throw new ArgumentException("Position is out of input bounds");
		}
		position = value;
	}

	public int getLength()
	{
		return SystemArray.wrap(data).getLength();
	}

	public BinaryReader(byte[] input)
	{
		Guard.check(input != null, "Input can not be null");
		data = input;
	}

	public long readInt64()
	{
		long int64 = (readUInt32() & 0xffffffffL) << 32;
		int64 |= readUInt32();
		return int64;
	}

	public long readUInt32()
	{
		// The first 16 bits are widened to long before the shift so the result stays unsigned;
		// bytes 12 34 56 78 give 0x12345678.
		long uint32 = (long)(readUInt16() & 0xffff) << 16;
		uint32 |= readUInt16();
		return uint32;
	}

	public int readInt32()
	{
		int int32 = (data[position] & 0xff) << 24;
		int32 |= (data[position + 1] & 0xff) << 16;
		int32 |= (data[position + 2] & 0xff) << 8;
		int32 |= (data[position + 3] & 0xff);
		position += 4;
		return int32;
	}

	public int readUInt16()
	{
		int uint16 = (data[position] & 0xff) << 8;
		uint16 |= (data[position + 1] & 0xff);
		position += 2;
		return uint16;
	}

	public short readInt16()
	{
		int uint16 = (data[position] & 0xff) << 8;
		uint16 |= (data[position + 1] & 0xff);
		position += 2;
		// Bytes FF FE give 0xFFFE, which the cast turns into -2.
		return (short)uint16;
	}

	public byte readByte()
	{
		byte result = data[position];
		position++;
		return result;
	}
}

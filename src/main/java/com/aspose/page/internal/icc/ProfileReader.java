/*
 * Reads big-endian profile data through a little-endian reader by swapping the bytes of every
 * multi-byte value. It also offers array helpers that normalize bytes and 16-bit values to 0..1 or
 * decode 16.16 fixed-point numbers. The tag offset is simply the stream position, so getTagOffset
 * and setTagOffset let callers save and restore where reading continues.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.SystemArray;

public class ProfileReader
{
	private LittleEndianReader reader;
	
	/** 
	 * Opens The Icc profile file from the specified stream.
	 
	 @param stream The icc profile stream.
	*/
	public ProfileReader(BaseStream stream)
	{
		// Rewinds to the start, so every reader begins at offset 0 regardless of where the stream
		// was left.
		stream.setPosition(0);
		reader = new LittleEndianReader(stream);
	}
	
	/** 
	 * Reads an 8-bit unsigned integer number from the current file.
	 @return An 8-bit unsigned integer number.
	*/
	public byte readByte()
	{
		return reader.readByte();
	}
	
	/** 
	 * Reads a 16-bit unsigned integer number from the current file.
	 @return A 16-bit unsigned integer number.
	*/
	public int readUInt16()
	{
		return swapUInt16(reader.readUInt16());
	}
	
	/** 
	 * Reads a 32-bit unsigned integer number from the current file.
	 @return A 32-bit unsigned integer number.
	*/
	public long readUInt32()
	{
		return swapUInt32(reader.readUInt32());
	}
	
	public long readUInt32Reversed()
	{
		// Reads eight bytes as one 64-bit value and reverses all eight bytes.
		return swapUInt64(reader.readInt64());
	}
	
	public byte[] readBytes(int count)
	{
		return reader.readBytes(count);
	}
	
	public float[] readNormalizedBytes(int count)
	{
		float[] bytes = new float[count];
		for (int i = 0; i < count; i++)
		{
			// Each byte is divided by 255, so 255 maps to 1.0.
			bytes[i] = (com.aspose.page.internal.conversion.CastHelper.castToFloat(readByte(), 6)) / 255f;
		}
		return bytes;
	}
	
	public float[] readNormalizedUInt16s(int count)
	{
		float[] bytes = new float[count];
		for (int i = 0; i < count; i++)
		{
			// Each swapped 16-bit value is divided by 65535, so 0xFFFF maps to 1.0.
			bytes[i] = com.aspose.page.internal.conversion.CastHelper.castToFloat(readUInt16(), 8) / 65535f;
		}
		return bytes;
	}
	
	public float[] readFixed16s(int count)
	{
		float[] bytes = new float[count];
		for (int i = 0; i < count; i++)
		{
			// Each value is treated as 16.16 fixed point; for example, 0x00018000 is 98304 / 65536
			// = 1.5.
			bytes[i] = com.aspose.page.internal.conversion.CastHelper.castToInt32(readUInt32(), 10) / 65536f;
		}
		return bytes;
	}
	
	public long[] readUInt32s(int count)
	{
		long[] bytes = new long[count];
		for (int i = 0; i < count; i++)
		{
			bytes[i] = readUInt32();
		}
		return bytes;
	}
	
	public void align()
	{
		reader.align();
	}
	private static int swapUInt16(int data)
	{
		// Exchanges the two bytes of a 16-bit value; for example, 0x1234 becomes 0x3412.
		return com.aspose.page.internal.conversion.CastHelper.castToUInt16(com.aspose.page.internal.conversion.CastHelper.castToUInt16(data, 8) << 8 | com.aspose.page.internal.conversion.CastHelper.castToUInt16(data, 8) >> 8, 9);
	}
	
	private static long swapUInt32(long data)
	{
		// Moves each byte to the mirrored position; for example, 0x11223344 becomes 0x44332211.
		return com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(data,
				10) << 24, 10)
				| com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(data,
				10) >> 8, 10) & 0x000000FF, 10) << 16, 10), 10)
				| com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(data,
				10) >> 16, 10) & 0x000000FF, 10) << 8, 10), 10)
				| com.aspose.page.internal.conversion.CastHelper.castToUInt32(com.aspose.page.internal.conversion.CastHelper.castToUInt32(data, 10) >> 24, 10), 10);
	}
	
	private static long swapUInt64(long data)
	{
		// Swaps by round-tripping through a byte array that is reversed in place.
		byte[] buf = ByteReader.toBytes(data);
		SystemArray.reverseAll(SystemArray.wrap(buf));
		data = ByteReader.readInt64(buf, 0);
		return data;
	}
	
	public long getTagOffset()
	{
		return reader.getStream().getPosition();
	}
	
	public void setTagOffset(long value)
	{
		reader.getStream().setPosition(value);
	}
}

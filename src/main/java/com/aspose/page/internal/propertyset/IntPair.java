/*
 * Mutable pair of 32-bit ints that reads and writes itself as eight little-endian bytes, first
 * then second.
 */
package com.aspose.page.internal.propertyset;

import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;

public class IntPair
{
	public IntPair(int first, int second)
	{
		this.first = first;
		this.second = second;
	}

	public IntPair(LittleEndianReader reader)
	{
		first = reader.readInt32();
		second = reader.readInt32();
	}

	/**
	 * Writes in the same order the reader constructor reads, so a pair round-trips unchanged.
	 */
	public void writeTo(LittleEndianWriter writer)
	{
		writer.writeInt(first);
		writer.writeInt(second);
	}

	public int first;
	public int second;
}

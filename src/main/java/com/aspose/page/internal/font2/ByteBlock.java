/*
 * Mutable holder pairing a byte array with a block size, which starts at 4, and a completion flag;
 * it stores values as given, with no checks or copying.
 */
package com.aspose.page.internal.font2;

class ByteBlock
{
	private byte[] data;
	private int blockSize = 4;
	private boolean complete;

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		this.data = value;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public void setBlockSize(int value)
	{
		this.blockSize = value;
	}

	public boolean getComplete()
	{
		return complete;
	}

	public void setComplete(boolean value)
	{
		this.complete = value;
	}
}

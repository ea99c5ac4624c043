package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.SystemArray;

/**
 * A byte buffer over a fixed array: its length and capacity are those of the array, which is
 * used, not copied.
 */
class ArrayByteSource extends AbstractByteBuffer
{
	private byte[] array;

	public ArrayByteSource(byte[] array)
	{
		super(array.length, array.length);
		this.array = array;
	}

	@Override
	protected void storeByte(int position, byte data)
	{
		array[position] = data;
	}

	@Override
	protected int storeBytes(int position, byte[] buffer, int offset, int length)
	{
		SystemArray.copyCore(SystemArray.wrap(buffer), offset, SystemArray.wrap(array), position, length);
		return length;
	}

	@Override
	protected int loadByte(int position)
	{
		return array[position] & 0xFF;
	}

	@Override
	protected int loadBytes(int position, byte[] buffer, int offset, int length)
	{
		SystemArray.copyCore(SystemArray.wrap(array), position, SystemArray.wrap(buffer), offset, length);
		return length;
	}

	@Override
	public void release()
	{
		array = null;
	}
}

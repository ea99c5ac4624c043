package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.RequestWriter;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Byte buffer held in memory that grows as needed.
 */
class MemoryByteBuffer extends AbstractByteBuffer
{
	private static int DEFAULT_CAPACITY = 256;

	private byte[] buffer;

	/**
	 * Initializes a new empty, expandable instance.
	 */
	public MemoryByteBuffer()
	{
		// A capacity of Integer.MAX_VALUE means the base class never clips a write. The backing
		// array starts at 256 bytes and grows on demand.
		super(0, Integer.MAX_VALUE, true);
		buffer = new byte[DEFAULT_CAPACITY];
	}

	@Override
	protected void storeByte(int position, byte data)
	{
		// Cannot overflow: the base class only calls this for position < Integer.MAX_VALUE.
		ensureCapacity(position + 1);
		buffer[position] = data;
	}

	@Override
	protected int storeBytes(int position, byte[] bytes, int offset, int amount)
	{
		// position + amount stays within Integer.MAX_VALUE, because the base class cuts amount to
		// capacity - position.
		ensureCapacity(position + amount);
		SystemArray.copyCore(SystemArray.wrap(bytes), offset, SystemArray.wrap(buffer), position, amount);
		return amount;
	}

	@Override
	protected int loadByte(int position)
	{
		return buffer[position] & 0xFF;

	}

	@Override
	protected int loadBytes(int position, byte[] buffer1, int offset, int count)
	{
		SystemArray.copyCore(SystemArray.wrap(buffer), position, SystemArray.wrap(buffer1), offset, count);
		return count;
	}

	/**
	 * Releases the underlying array.
	 */
	@Override
	public void release()
	{
		// Any later read or write throws NullPointerException.
		buffer = null;
		return;
	}

	/**
	 * Writes the requested range of the underlying array directly to the stream.
	 */
	@Override
	public int writeRangeTo(RequestWriter destination, int offset, int length)
	{
		// Writes the range as given and returns length. Unlike the base version, the range is not
		// cut to getLength().
		destination.getStream().write(buffer, offset, length);
		return length;
	}

	/**
	 * Grows the underlying array to at least {@code capacity} bytes, doubling its size where possible.
	 * 
	 * @param capacity
	 *            the required size
	 */
	private void ensureCapacity(int capacity)
	{
		if (capacity <= buffer.length)
		{
			return;
		}
		// Doubles the array unless the request is larger. For example, 256 grows to 512 for a
		// request of 300, and to 1000 for a request of 1000.
		byte[] newBuffer = new byte[MathUtil.max(capacity, buffer.length * 2)];

		SystemArray.copyCore(SystemArray.wrap(buffer), 0, SystemArray.wrap(newBuffer), 0, buffer.length);
		buffer = newBuffer;
	}
}

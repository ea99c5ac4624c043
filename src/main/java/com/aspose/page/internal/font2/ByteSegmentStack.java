package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.IndexOutOfRangeException;

/**
 * A stack of {@link ByteSegment}s.
 */
class ByteSegmentStack
{
	/**
	 * A segment of a byte array.
	 */
	private static class ByteSegment
	{
		public byte[] data;

		public int offset;

		public int size;
	}

	/**
	 * Slots are kept after pop and reused by later pushes, so this list always holds count + 1
	 * entries.
	 */
	private ObjectList<ByteSegment> segments = new ObjectList<ByteSegment>();

	/**
	 * Both are -1 when nothing has been pushed. top indexes the current segment, and count indexes
	 * the last allocated slot.
	 */
	private int top = -1;

	private int count = -1;

	/**
	 * Creates an empty stack.
	 */
	public ByteSegmentStack()
	{
	}

	/**
	 * Creates a stack holding the data array as its first segment.
	 */
	public ByteSegmentStack(byte[] data)
	{
		push(data);
	}

	/**
	 * Creates a stack holding the given range of the data array as its first segment.
	 */
	public ByteSegmentStack(byte[] data, int offset, int length)
	{
		push(data, offset, length);
	}

	/**
	 * Adds the segment to the stack.
	 * 
	 * @param data
	 */
	public void push(byte[] data)
	{
		push(data, 0, data.length);
	}

	/**
	 * Adds the segment to the stack.
	 * 
	 * @param data
	 * @param offset
	 * @param length
	 */
	public void push(byte[] data, int offset, int length)
	{
		// Reuse a slot left by an earlier pop, otherwise allocate a new one.
		if (top < count)
		{
			top++;
		}
		else
		{
			top++;
			count++;
			segments.add(new ByteSegment());
		}

		// The caller's array is stored by reference, so setByteAt writes into that array.
		currentSegment().data = data;
		currentSegment().offset = offset;
		currentSegment().size = length;
	}

	/**
	 * Removes the last segment from the segment stack.
	 */
	public void pop()
	{
		// Never drops below the first segment. Popping with one segment, or with none, changes
		// nothing.
		if (top > 0)
		{
			top--;
		}
	}

	/**
	 * Retrieves the current top element of the stack.
	 * 
	 * @return the top segment
	 */
	private ByteSegment currentSegment()
	{
		return segments.get(top);
	}

	/**
	 * Returns the size of the current segment.
	 * 
	 * @return the size
	 */
	public long getCurrentOffset()
	{
		// Returns the size of the top segment. Requires at least one push.
		return segments.get(top).size;
	}

	/**
	 * Returns the byte at the index.
	 * 
	 * @return the byte
	 */
	public byte getByteAt(int index)
	{
		// The index is relative to the segment's offset. With offset 4 and size 3, index 2 reads
		// data[6] and index 3 throws.
		if (index >= currentSegment().size)
		{
			throw new IndexOutOfRangeException();
		}
		return currentSegment().data[currentSegment().offset + index];
	}

	/**
	 * Sets the byte at the index.
	 */
	public void setByteAt(int index, byte value)
	{
		if (index >= currentSegment().size)
		{
			throw new IndexOutOfRangeException();
		}

		currentSegment().data[currentSegment().offset + index] = value;
	}
}

package com.aspose.page.internal.font2;

/**
 * A window onto a byte buffer: offsets given to it are relative to the start of the window, and it
 * reaches no further than its bound length. A buffer made from a whole byte buffer has no bound of
 * its own and follows the length of the data.
 */
abstract class BoundBuffer
{
	/** The bound length of a window that follows the length of its data. */
	private static final int UNBOUNDED = Integer.MAX_VALUE;

	/** The data the window is bound to. */
	protected AbstractByteBuffer data;

	private int boundOffset;

	private int boundLength = UNBOUNDED;

	protected BoundBuffer(AbstractByteBuffer data)
	{
		this.data = data;
	}

	/** A window starting at offset within the parent's window and running to its end. */
	protected BoundBuffer(BoundBuffer parent, int offset)
	{
		this.data = parent.data;
		this.boundOffset = parent.boundOffset + offset;
		this.boundLength = parent.boundLength == UNBOUNDED ? UNBOUNDED : parent.boundLength - offset;
	}

	/** A window of length bytes starting at offset within the parent's window. */
	protected BoundBuffer(BoundBuffer parent, int offset, int length)
	{
		this.data = parent.data;
		this.boundOffset = parent.boundOffset + offset;
		this.boundLength = length;
	}

	public abstract BoundBuffer slice(int start, int length);

	public abstract BoundBuffer slice(int start);

	/** The number of bytes of data in the window. */
	public int getLength()
	{
		return Math.min(data.getLength() - boundOffset, boundLength);
	}

	/** The most bytes the window can hold. */
	public int getCapacity()
	{
		return Math.min(data.getCapacity() - boundOffset, boundLength);
	}

	/** The offset in the data of the given offset in the window. */
	protected int absoluteOffset(int offset)
	{
		return offset + boundOffset;
	}

	/** The length cut so that it ends within the window, for a range starting at offset. */
	protected int boundedLength(int offset, int length)
	{
		return Math.min(length, boundLength - offset);
	}
}

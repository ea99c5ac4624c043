package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.io.RequestWriter;
import com.aspose.page.internal.io.StreamException;
import com.aspose.page.internal.io.StreamHasher;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.IndexOutOfRangeException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents a buffer of bytes.
 */
abstract class AbstractByteBuffer
{
	/**
	 * Size of the scratch array used by the copy, write and read loops. Each pass moves at most
	 * 8192 bytes, so large ranges take several passes.
	 */
	private static int chunkSize = 8192;

	private int capacity;

	private int length;

	private boolean expandable;

	/**
	 * Initializes a new instance that is {@code length} long and {@code capacity} large.
	 * 
	 * @param length
	 *            Length of the byte buffer.
	 * @param capacity
	 *            Capacity of the byte buffer.
	 */
	protected AbstractByteBuffer(int length, int capacity)
	{
		this(length, capacity, false);
	}

	/**
	 * Initializes a new instance that is {@code length} long and {@code capacity} large.
	 * 
	 * @param length
	 *            Length of the byte buffer.
	 * @param capacity
	 *            Capacity of the byte buffer.
	 * @param expandable
	 *            Whether the byte buffer is expandable.
	 */
	protected AbstractByteBuffer(int length, int capacity, boolean expandable)
	{
		// Capacity must be assigned before setLength, because setLength clips to it. For example,
		// length 300 with capacity 256 gives length 256.
		this.capacity = capacity;
		setLength(length);
		this.expandable = expandable;
	}

	/**
	 * Reads an unsigned byte value from the buffer at the specified {@code position}. Returns -1 if the read would be out of range.
	 * 
	 * @param position
	 *            Position in the buffer to read the byte from.
	 * @return Byte value at the specified {@code position}.
	 */
	public int readByte(int position)
	{
		// In-range results are 0..255, so -1 cannot be mistaken for a stored byte.
		if (position < 0 || position >= length)
		{
			return -1;
		}

		return loadByte(position) & 0xFF;
	}

	/**
	 * Reads bytes starting at {@code position} into {@code buffer}.
	 * 
	 * @param position
	 *            Position in the buffer to start reading from.
	 * @param buffer
	 *            Array that receives the bytes.
	 * @return Number of bytes read.
	 */
	public int readInto(int position, byte[] buffer)
	{
		return readIntoRange(position, buffer, 0, buffer.length);
	}

	/**
	 * Returns 0 when position is outside [0, length). Otherwise count is cut to the bytes left:
	 * with length 100, position 90 and count 50, only 10 bytes are read.
	 */
	public int readIntoRange(int position, byte[] buffer, int offset, int count)
	{
		if (position < 0 || position >= length)
		{
			return 0;
		}

		return loadBytes(position, buffer, offset, MathUtil.min(count, length - position));
	}

	/**
	 * Gets the length of the buffer.
	 * 
	 * @return the length
	 */
	public int getLength()
	{
		return length;
	}

	/**
	 * Gets the maximum length of the buffer.
	 * 
	 * @return the capacity
	 */
	public int getCapacity()
	{
		return capacity;
	}

	public boolean isExpandable()
	{
		return expandable;
	}

	/**
	 * Sets the length of the buffer to the minimum of length and the set capacity.
	 * 
	 * @param value
	 *            the requested length
	 * @return the resulting length
	 */
	public int setLength(int value)
	{
		// A request above the capacity is cut to the capacity.
		length = MathUtil.min(value, capacity);
		return length;
	}

	public void writeByte(int position, byte data)
	{
		// Writes may land anywhere below the capacity, not just below the length. Writing past the
		// end raises the length to position + 1.
		if (0 <= position && position < getCapacity())
		{
			storeByte(position, data);
			length = MathUtil.max(length, position + 1);
		}
		else
		{
			throw new IndexOutOfRangeException("Attempt to write outside the bounds of the data.");
		}
	}

	public int writeBytes(int position, byte[] array)
	{
		return writeBytesRange(position, array, 0, array.length);
	}

	public int writeBytesRange(int position, byte[] buffer, int offset, int count)
	{
		if (0 <= position && position < getCapacity())
		{
			// count is cut to the room left: with capacity 10, position 8 and count 5, 2 bytes are
			// stored. Length only ever grows here.
			int l = storeBytes(position, buffer, offset, MathUtil.min(count, getCapacity() - position));
			length = MathUtil.max(length, position + l);
			return l;
		}
		else
		{
			throw new IndexOutOfRangeException("Attempt to write outside the bounds of the data.");
		}
	}

	public int copyTo(AbstractByteBuffer destination)
	{
		return copyRangeTo(destination, 0, getLength());
	}

	public int copyRangeTo(AbstractByteBuffer destination, int offset, int length)
	{
		return copyToAt(0, destination, offset, length);
	}

	public int copyToAt(int destinationOffset, AbstractByteBuffer destination, int offset, int length)
	{
		byte[] temp = new byte[AbstractByteBuffer.chunkSize];
		int read = 0;
		int destinationPos = 0;
		// Reads start at offset in this buffer and writes start at destinationOffset in the
		// destination. The loop ends once a read yields nothing, either because length is used up
		// or the source end is reached. Returns the number of bytes copied.
		int nextRead = MathUtil.min(temp.length, length);

		// Copy chunk by chunk until nothing more can be read.
		while ((nextRead = readIntoRange(destinationPos + offset, temp, 0, nextRead)) > 0)
		{
			destination.writeBytesRange(destinationPos + destinationOffset, temp, 0, nextRead);
			destinationPos += nextRead;
			length -= nextRead;
			nextRead = MathUtil.min(temp.length, length);
		}

		return destinationPos;
	}

	public int writeTo(RequestWriter destination)
	{
		return writeRangeTo(destination, 0, getLength());
	}

	public int writeRangeTo(RequestWriter destination, int offset, int length)
	{
		byte[] temp = new byte[AbstractByteBuffer.chunkSize];
		int read = 0;
		int nextRead = MathUtil.min(temp.length, length);

		// Streams at most length bytes starting at offset, one chunk at a time, and returns the
		// total written.
		while ((nextRead = readIntoRange(offset + read, temp, 0, nextRead)) > 0)
		{
			destination.getStream().write(temp, 0, nextRead);
			read += nextRead;
			nextRead = MathUtil.min(temp.length, length - read);
		}

		return read;
	}

	/**
	 * Reads up to {@code length} bytes from {@code input} into the buffer.
	 * 
	 * @param input
	 *            the source
	 * @param length
	 *            the maximum number of bytes to read
	 */
	public void readFromCount(StreamHasher input, int length)
	{
		// Fills the buffer from position 0. A chunk that does not fit completely, because the
		// capacity is reached, raises StreamException.
		byte[] tempBytes = new byte[AbstractByteBuffer.chunkSize];
		int read = 0;
		int nextRead = MathUtil.min(tempBytes.length, length);

		while ((nextRead = input.getStream().read(tempBytes, 0, nextRead)) > 0)
		{
			if (writeBytesRange(read, tempBytes, 0, nextRead) != nextRead)
			{
				throw new StreamException("Error writing bytes.");
			}
			read += nextRead;
			length -= nextRead;
			nextRead = MathUtil.min(tempBytes.length, length);
		}
	}

	/**
	 * Reads until the stream returns 0 or less, which includes end of stream (-1), storing from
	 * position 0.
	 */
	public void readFromStream(StreamHasher input)
	{
		byte[] tempBytes = new byte[AbstractByteBuffer.chunkSize];
		int read = 0;
		int nextRead = tempBytes.length;

		while ((nextRead = input.getStream().read(tempBytes, 0, nextRead)) > 0)
		{
			if (writeBytesRange(read, tempBytes, 0, nextRead) != nextRead)
			{
				throw new StreamException("Error writing bytes.");

			}
			read += nextRead;
		}
	}

	protected abstract void storeByte(int position, byte data);

	protected abstract int storeBytes(int position, byte[] buffer, int offset, int length);

	protected abstract int loadByte(int position);

	protected abstract int loadBytes(int position, byte[] buffer, int offset, int length);

	public abstract void release();

	public String toHexDump(int startPosition, int length)
	{
		// -1 means the whole buffer.
		if (length == -1)
		{
			length = getLength();
		}

		length = MathUtil.min(length, getLength() - startPosition);

		CharStringBuilder sb = new CharStringBuilder();

		// The header shows the buffer's own length and capacity, not the requested dump length.
		sb.append(StringFormatter.concat("[l=", Integer.valueOf(this.length), ", s=", Integer.valueOf(getCapacity()), "]"));
		if (length > 0)
		{
			sb.append("\n");
		}
		for (int i = 0; i < length; i++)
		{
			int b = readByte(i + startPosition);

			// Pads single-digit values so every byte prints as two hex digits.
			if (b < 16)
			{
				sb.append("0");
			}

			sb.append(StringFormatter.format("{0:x}", CastHelper.box(Integer.valueOf(b))));
			sb.append(" ");

			// Starts a new line after every 16th byte.
			if (i > 0 && (i + 1) % 16 == 0)
			{
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	@Override
	public String toString()
	{
		// A dump of zero bytes yields only the header line.
		return toHexDump(0, 0);
	}
}

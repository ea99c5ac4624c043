/*
 * Computes and caches a checksum over the bytes a bound buffer window covers, and reads big- and
 * little-endian integers from that window. The checksum adds up 32-bit big-endian words, pads a
 * short tail with zero bytes and keeps the low 32 bits; setSegments limits it to chosen ranges and
 * clears the cache. Every reader builds on readByte, which maps a window index to an absolute
 * offset in the data and throws when no byte is there. slice makes child buffers over part of the
 * window, and the search methods binary-search sorted 16- or 32-bit tables.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.RequestWriter;

/**
 * A buffer which computes the checksum for the data bound to it.
 * The computed checksum is cached and will be re-used upon re-invocation if
 * the segments do not change. 
 *         
 */

class ChecksumBuffer extends BoundBuffer
{
	 // Whether the checksum has been computed.
	 private volatile boolean _computed = false;

	private Object lock = new Object();

	/**
	 * Cached result, valid only while _computed is true; once computed it lies between 0 and 2^32
	 * - 1.
	 */
	private long _checksum;
	// Segments specified for checksum calculation. 
	private volatile int[] _segments;

	/**
	 * Wraps the array in an ArrayByteSource and binds a new checksum buffer to that source.
	 */
	public static ChecksumBuffer fromBytes(byte[] data)
	{
		ArrayByteSource src = new ArrayByteSource(data);
		return new ChecksumBuffer(src);
	}

	protected ChecksumBuffer(AbstractByteBuffer src)
	{
		super(src);
	}

	protected ChecksumBuffer(ChecksumBuffer parent, int offset)
	{
		super(parent, offset);
	}

	protected ChecksumBuffer(ChecksumBuffer parent, int offset, int length)
	{
		super(parent, offset, length);
	}

	@Override
	public BoundBuffer slice(int start, int length)
	{
		// Bounds are checked against capacity, not length: with capacity 100, slice(96, 4) passes
		// and slice(97, 4) throws.
		if (start < 0 || start + length > this.getCapacity())
		{
			throw new com.aspose.page.internal.runtime.IndexOutOfRangeException(
				"Attempt to bind data outside of its limits.");
		}

		// The child is a new ChecksumBuffer, so it starts with no segments and an uncomputed
		// checksum.
		return new ChecksumBuffer(this, start, length);
	}

	@Override
	public BoundBuffer slice(int start)
	{
		// start may equal capacity, giving a child that begins at the very end of this window.
		if (start < 0 || start > this.getCapacity())
		{
			throw new com.aspose.page.internal.runtime.IndexOutOfRangeException(
				"Attempt to bind data outside of its limits.");
		}

		return new ChecksumBuffer(this, start);
	}

	/**
	 * The header shows the window length and the checksum, computing it if needed, followed by a
	 * hex dump from the window start whose length boundedLength derives from indent.
	 */
	public String describe(int indent)
	{
		com.aspose.page.internal.encoding.CharStringBuilder sb =
			new com.aspose.page.internal.encoding.CharStringBuilder();
		sb.append(com.aspose.page.internal.runtime.StringFormatter.concat(new Object[] {
			"[l=",
			Integer.valueOf(this.getLength()),
			", cs=",
			Long.valueOf(this.getChecksum()),
			"]\n"}));
		sb.append(data.toHexDump(this.absoluteOffset(0), this.boundedLength(0,
			indent)));
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return this.describe(0);
	}

	public long getChecksum()
	{
		// The first call computes the value; later calls reuse _checksum until setSegments clears
		// the flag.
		if (!_computed)
		{
			computeChecksum();
		}

		return _checksum;
	}

	/**
	 * Compute the checksum for the data bound to this buffer. Only the data 
	 * located in the pre-specified segments is included in checksum.
	 */
	private void computeChecksum()
	{
		if (_computed)
		{
			return;
		}

		long checksum = 0;

		// With no segments, the whole window from 0 to getLength() is summed.
		if (_segments == null)
		{
			checksum = checksumRange(0, this.getLength());
		}
		else
		{
			// Segments are read as start/end pairs, and with an odd count the last start runs to
			// the window end: {0, 8, 12} sums 0 to 8 and 12 to getLength().
			for (int i = 0; i < _segments.length; i += 2)
			{
				checksum +=
					checksumRange(
						_segments[i],
						i == _segments.length - 1 ? this.getLength() : _segments[i + 1]);
			}
		}

		// The mask keeps the sum modulo 2^32, so 0x100000003 becomes 3.
		_checksum = (checksum & 0x00000000ffffffffL);
		_computed = true;
	}

	/**
	 * Compute the checksum for the specified data range within this buffer. 
	 * 
	 * @param from
	 *            Begin offset of the data range.
	 * @param to
	 *            End offset of the data range (exclusively).
	 * @return Checksum of the data within the range.
	 */
	private long checksumRange(int from, int to)
	{
		long checksum = 0;

		// Only whole words are read here: i runs while four bytes remain, so from 0 to 10 reads
		// the words at 0 and 4.
		for (int i = from; i <= to - 4; i += 4)
		{
			checksum += this.readUInt32(i);
		}

		// next is 'to' rounded down to a multiple of 4; with to = 10 it is 8, which leaves bytes 8
		// and 9.
		int next = to & (~3);

		if (next < to)
		{
			// Tail bytes fill the word from the top and missing bytes count as zero, so bytes 8
			// and 9 add byte8<<24 | byte9<<16.
			checksum += (this.readByte(next) << 24) |
				((next + 1 < to ? this.readByte(next + 1) : 0) << 16) | ((next + 2 < to
					? this.readByte(next + 2) : 0) << 8) | 0;
		}

		return checksum;
	}

	/////////////////////////////////////////////////////////
	// Segments Accessors

	public void setSegments(int[] value)
	{
		// The array is copied, so later edits to the caller's array do not change the segments;
		// null or empty selects the whole window.
		if (value != null && value.length > 0)
		{
			_segments = new int[value.length];
			com.aspose.page.internal.runtime.SystemArray.copy(
				com.aspose.page.internal.runtime.SystemArray.wrap(value),
				com.aspose.page.internal.runtime.SystemArray.wrap(this._segments),
				value.length);
		}
		else
		{
			_segments = null;
		}

		// Clearing the flag makes the next getChecksum recompute with the new segments.
		_computed = false;
	}

	public int[] getSegments()
	{
		// Returns a copy, and an empty array rather than null when no segments are set.
		if (_segments != null && _segments.length > 0)
		{
			int[] ar = new int[_segments.length];
			com.aspose.page.internal.runtime.SystemArray.copy(
				com.aspose.page.internal.runtime.SystemArray.wrap(_segments),
				com.aspose.page.internal.runtime.SystemArray.wrap(ar),
				_segments.length);
			return ar;
		}

		return new int[0];
	}

	/////////////////////////////////////////////////////////
	// Readers

	public int readByte(int indx)
	{
		// A negative value from the data marks an offset with no byte; the message gives the
		// window index in hex.
		int b = data.readByte(this.absoluteOffset(indx));

		if (b < 0)
		{
			throw new com.aspose.page.internal.runtime.IndexOutOfRangeException(
				com.aspose.page.internal.runtime.StringFormatter.concatStrings(new String[] {
					"Index attempted to be read from is out of bounds: ",
					com.aspose.page.internal.runtime.StringFormatter.format("{0:x}", new Object[] {Integer.valueOf(indx)})}));
		}

		return b;
	}

	public int readSignedByte(int indx)
	{
		int b = data.readByte(this.absoluteOffset(indx));

		if (b < 0)
		{
			throw new com.aspose.page.internal.runtime.IndexOutOfRangeException(
				com.aspose.page.internal.runtime.StringFormatter.concatStrings(new String[] {
					"Index attempted to be read from is out of bounds: ",
					com.aspose.page.internal.runtime.StringFormatter.format("{0:x}", new Object[] {Integer.valueOf(indx)})}));
		}

		// Shifting up 24 bits and back sign-extends the byte: 0xFF gives -1, 0x7F gives 127.
		return (b << 24) >> 24;
	}

	public int readUInt16(int indx)
	{
		// Big-endian: bytes 0x12, 0x34 give 0x1234.
		return 0xffff &
			((this.readByte(indx) << 8) | this.readByte(indx + 1));
	}

	public int readInt16(int indx)
	{
		// Shifting left 16 and arithmetically back sign-extends the 16-bit value: bytes 0xFF, 0xFE
		// give -2.
		return ((this.readSignedByte(indx) << 8) | this.readByte(indx + 1)) <<
			16 >> 16;
	}

	public int readUInt24(int indx)
	{
		return 0xffffff &
			((this.readByte(indx) << 16) | (this.readByte(indx + 1) << 8) |
				(this.readByte(indx + 2)));
	}

	public long readUInt32(int indx)
	{
		// The int shifts can turn negative; the 0xffffffffL mask restores the unsigned value, so
		// bytes 0x80, 0, 0, 1 give 2147483649.
		return 0xffffffffL &
			((this.readByte(indx) << 24) | (this.readByte(indx + 1) << 16) |
				(this.readByte(indx + 2) << 8) | (this.readByte(indx + 3)));
	}

	public int readInt32(int indx)
	{
		long val = this.readUInt32(indx);

		// Values with the top bit set throw instead of wrapping, so results lie between 0 and
		// 2147483647.
		if ((val & 0x80000000L) == 0x80000000L)
		{
			throw new com.aspose.page.internal.runtime.OverflowOrUnderflowException(
				"Long value too large to fit into an integer.");
		}

		return (int)val;
	}

	public long readUInt32LE(int indx)
	{
		// Least significant byte first: bytes 0x01, 0, 0, 0 give 1.
		return 0xffffffffL &
			((this.readByte(indx)) | (this.readByte(indx + 1) << 8) | (this
				.readByte(indx + 2) << 16) | (this.readByte(indx + 3) << 24));
	}

	public int readInt32LE(int indx)
	{
		// Only the top byte at indx + 3 is sign-extended, which makes the result a signed
		// little-endian 32-bit value.
		return (this.readSignedByte(indx + 3) << 24) |
			(this.readByte(indx + 2) << 16) | (this.readByte(indx + 1) << 8) |
			(this.readByte(indx));
	}

	public int readSignedInt(int index)
	{
		// Little-endian, unlike readShort and readInt32, which are big-endian.
		return this.readInt32LE(index);
	}

	public long readLong(int index)
	{
		// Two big-endian words, high word first; both are unsigned, so the low word adds no sign
		// bits.
		return (this.readUInt32(index) << 32) | this.readUInt32(index + 4);
	}

	public int unsupportedRead(int offset)
	{
		throw new com.aspose.page.internal.runtime.NotSupportedException();
	}

	public int readShort(int offset)
	{
		return this.readInt16(offset);
	}

	public int readUShort(int offset)
	{
		return this.readUInt16(offset);
	}

	public int peekByte(int idx)
	{
		return this.readByte(idx);
	}

	public int search(RequestWriter sequence)
	{
		// Writes only this buffer's window, which starts at its absolute offset, to the writer.
		return data.writeRangeTo(
			sequence,
			this.absoluteOffset(0),
			this.getLength());
	}

	public int searchWith(BoundBuffer context)
	{
		// Calls copyToAt on this buffer's data with the context's data and both windows' absolute
		// starts, passing this window's length and returning copyToAt's result.
		return data.copyToAt(
			context.absoluteOffset(0),
			context.data,
			this.absoluteOffset(0),
			this.getLength());
	}

	public int copyTo(int indx, byte[] target, int to, int len)
	{
		// The requested len goes through boundedLength from indx before the read.
		return data.readIntoRange(
			this.absoluteOffset(indx),
			target,
			to,
			this.boundedLength(indx,
				len));
	}

	// Binary search over a table of 16-bit codes; returns the entry index or -1.
	public int searchU16(int offset, int stride, int cc, int code)
	{
		int result = -1;
		int high = cc;
		int low = 0;

		// low and high bound the half-open range [low, high) of the cc entries at offset + i *
		// stride, which must be sorted ascending; cc = 0 returns -1 at once. For codes 10, 20, 30,
		// 40 and code 25: mid 2 (30) sets high to 2, mid 1 (20) sets low to 2, and the loop ends
		// with -1.
		while (high != low)
		{
			int mid = (high + low) / 2;
			int midCode =
				this.readUInt16(offset + mid * stride);
			if (code < midCode)
			{
				high = mid;
			}
			else if (code > midCode)
			{
				low = mid + 1;
			}
			else
			{
				result = mid;
				break;
			}

		}

		return result;
	}

	// Binary search over ranges given by separate 16-bit start and end tables.
	public int searchWideU16(int offset, int stride, int offset2, int stride2,
		int cc, int code)
	{
		int result = -1;
		int high = cc;
		int low = 0;

		while (high != low)
		{
			int mid = (high + low) / 2;

			// Entry mid matches when its start <= code <= its end, with both ends inclusive; the
			// start and end tables can have different offsets and strides.
			if (code < this.readUInt16(offset + mid * stride))
			{
				high = mid;
			}
			else if (code > this.readUInt16(offset2 + mid * stride2))
			{
				low = mid + 1;
			}
			else
			{
				result = mid;
				break;
			}
		}

		return result;
	}

	// Binary search over ranges given by separate 32-bit start and end tables.
	public int searchWideI32(int offset, int stride, int offset2, int stride2,
		int cc, int code)
	{
		int result = -1;
		int high = cc;
		int low = 0;

		while (high != low)
		{
			int mid = (high + low) / 2;

			// readInt32 throws if a probed start or end value has its top bit set.
			if (code < this.readInt32(offset + mid * stride))
			{
				high = mid;
			}
			else if (code > this.readInt32(offset2 + mid * stride2))
			{
				low = mid + 1;
			}
			else
			{
				result = mid;
				break;
			}

		}

		return result;
	}
}

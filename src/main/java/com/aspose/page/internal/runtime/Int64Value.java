package com.aspose.page.internal.runtime;

import com.aspose.page.internal.buffers.BufferHandle;
import com.aspose.page.internal.globalization.Locale2;

/**
 * Stores a long inside a BufferHandle. The value is read back with the key in the high 32 bits and
 * the offset in the low 32 bits.
 */
public class Int64Value
{
	private final BufferHandle handle;

	public static final Int64Value NullValue = new Int64Value(BufferHandle.NULL_HANDLE);

	/**
	 * True for the null pointer (IntPtr.Zero); the same as isNull.
	 */
	public boolean isZero()
	{
		return isNull();
	}

	public boolean isNull()
	{
		// Any instance whose handle equals NULL_HANDLE counts as null, not only NullValue.
		return BufferHandle.NULL_HANDLE.equals(handle);
	}

	public Int64Value(long value)
	{
		this.handle = BufferHandle.fromCombinedKey(value);
	}

	public Int64Value(BufferHandle handle)
	{
		// A null handle is replaced here, so equals and hashCode do not see null from this
		// constructor.
		if (null == handle)
		{
			handle = BufferHandle.NULL_HANDLE;
		}
		this.handle = handle;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Int64Value)
		{
			return Int64Value.equals(this, (Int64Value)obj);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return (handle != null) ? handle.hashCode() : 0;
	}

	public long toLongValue()
	{
		// Key 1 and offset 2 give 0x0000000100000002.
		return (((long) handle.getKey()) << 32) | handle.getOffset();
	}

	public long getValue()
	{
		return toLongValue();
	}

	@Override
	public String toString()
	{
		return Int64Utils.toString(toLongValue(), Locale2.getCurrent());
	}

	public String format(String format)
	{
		return Int64Utils.toString(toLongValue(), format, Locale2.getCurrent());
	}

	public static Int64Value of(long value)
	{
		return new Int64Value(value);
	}

	public static Int64Value of(BufferHandle value)
	{
		return new Int64Value(value);
	}

	public static BufferHandle getHandle(Int64Value source)
	{
		return source.getHandle();
	}

	public static long toLongValue(Int64Value source)
	{
		return source.toLongValue();
	}

	public static long getValue(Int64Value source)
	{
		return source.getValue();
	}

	public static boolean equals(Int64Value value1, Int64Value value2)
	{
		// Equality is decided by the handles alone. Neither argument may be null.
		return value1.handle.equals(value2.handle);
	}

	public static boolean notEquals(Int64Value value1, Int64Value value2)
	{
		return !equals(value1, value2);
	}

	public static int getSize()
	{
		return 4;
	}

	public BufferHandle getHandle()
	{
		return handle;
	}

	public static Int64Value shiftLeft(Int64Value value, int bits)
	{
		return new Int64Value(value.toLongValue() << bits);
	}
}

/*
 * Wraps a BufferHandle so it can be used as a pointer-sized integer. A long is turned into a
 * handle by BufferHandle.fromCombinedKey. toLongValue rebuilds the long with the key in the high
 * 32 bits and the offset in the low bits. Equality and hashing go to the handle, and the text
 * forms format that long through Int64Utils with the current locale.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.buffers.BufferHandle;
import com.aspose.page.internal.globalization.Locale2;

public class IntPtr
{
	private final BufferHandle handle;

	/**
	 * Shared null pointer; isNull compares a handle against BufferHandle.NULL_HANDLE.
	 */
	public static final IntPtr NullValue = new IntPtr(BufferHandle.NULL_HANDLE);

	/**
	 * True for the null pointer (IntPtr.Zero); the same as isNull.
	 */
	public boolean isZero()
	{
		return isNull();
	}

	public boolean isNull()
	{
		return BufferHandle.NULL_HANDLE.equals(handle);
	}

	public IntPtr(long value)
	{
		this.handle = BufferHandle.fromCombinedKey(value);
	}

	public IntPtr(BufferHandle handle)
	{
		// A null handle is replaced with NULL_HANDLE, so after construction handle is never null.
		if (null == handle)
		{
			handle = BufferHandle.NULL_HANDLE;
		}
		this.handle = handle;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof IntPtr)
		{
			return IntPtr.equals(this, (IntPtr)obj);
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
		// The key is shifted into the high 32 bits and combined with the offset by bitwise OR.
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

	public static IntPtr of(long value)
	{
		return new IntPtr(value);
	}

	public static IntPtr of(BufferHandle value)
	{
		return new IntPtr(value);
	}

	public static BufferHandle getHandle(IntPtr source)
	{
		return source.getHandle();
	}

	public static long toLongValue(IntPtr source)
	{
		return source.toLongValue();
	}

	public static long getValue(IntPtr source)
	{
		return source.getValue();
	}

	public static boolean equals(IntPtr value1, IntPtr value2)
	{
		// Compares the wrapped handles; a null value1 or value2 throws NullPointerException.
		return value1.handle.equals(value2.handle);
	}

	public static boolean notEquals(IntPtr value1, IntPtr value2)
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

	public static IntPtr shiftLeft(IntPtr value, int bits)
	{
		// Shifts the combined long value and then builds a new handle from the result, so the key
		// and offset are re-split.
		return new IntPtr(value.toLongValue() << bits);
	}
}

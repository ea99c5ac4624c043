/*
 * Mutable major/minor version pair that packs into one 32-bit value, copies field by field and
 * compares by value.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.compat.StructBase;
import com.aspose.page.internal.runtime.ObjectUtils;

class FontVersion2 extends StructBase
{
	public int major;
	public int minor;

	public FontVersion2()
	{
	}

	public static long pack(FontVersion2 obj)
	{
		// Major takes the high 16 bits and minor the low 16, so major 2 with minor 1 packs to
		// 0x00020001.
		return ((obj.major & 0xffff) << 16) | ((obj.minor & 0xffff) << 0);
	}

	public static FontVersion2 unpack(long packed)
	{
		FontVersion2 obj = new FontVersion2();
		obj.minor = (int)(packed & 0xffffL);
		// Bits above 32 are dropped first, so unpack of 0x00020001 gives major 2 and minor 1 even
		// when the long has higher bits set.
		obj.major = (int)((packed & 0xffffffffL) >> 16);
		return obj;
	}

	public void copyTo(FontVersion2 value)
	{
		value.major = this.major;
		value.minor = this.minor;
	}

	public FontVersion2 copy()
	{
		FontVersion2 clone = new FontVersion2();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean matches(FontVersion2 another)
	{
		return another.major == this.major && another.minor == this.minor;
	}

	/**
	 * Null and any object that is not a FontVersion2 are never equal; otherwise both major and
	 * minor must match.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof FontVersion2))
		{
			return false;
		}
		return matches((FontVersion2)obj);
	}

	public static boolean areEqual(FontVersion2 i1, FontVersion2 i2)
	{
		return i1.equals(i2);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object value) {
		copyTo((FontVersion2)value);
	}
}

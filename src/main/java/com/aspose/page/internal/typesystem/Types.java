package com.aspose.page.internal.typesystem;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * Types of classes and the default values of their instances.
 */
public final class Types
{
	private Types()
	{
	}

	public static TypeInfo typeOf(Class<?> type)
	{
		return TypeInfo.of(type);
	}

	/**
	 * The value a new array element of the class holds: zero or false for primitives, null
	 * otherwise.
	 */
	public static Object defaultValue(Class<?> type)
	{
		if (!type.isPrimitive())
		{
			return null;
		}
		if (type == boolean.class)
		{
			return Boolean.FALSE;
		}
		if (type == char.class)
		{
			return Character.valueOf('\0');
		}
		if (type == long.class)
		{
			return Long.valueOf(0);
		}
		if (type == float.class)
		{
			return Float.valueOf(0);
		}
		if (type == double.class)
		{
			return Double.valueOf(0);
		}
		if (type == short.class)
		{
			return Short.valueOf((short) 0);
		}
		if (type == byte.class)
		{
			return Byte.valueOf((byte) 0);
		}
		if (type == int.class)
		{
			return Integer.valueOf(0);
		}
		return null;
	}
}

/*
 * Supplies static object helpers: null-safe value equality, reference identity and runtime type
 * lookup. Every getType overload resolves a Java class through TypeResolver.getType. Because
 * overloads are chosen at compile time, a primitive argument yields its primitive type, while a
 * boxed value yields its wrapper class.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.reflection.StaticClassAnnotation;
import com.aspose.page.internal.reflection.TypeResolver;

@StaticClassAnnotation
public final class ObjectUtils
{
	public static boolean equals(Object value, Object other)
	{
		// Identical references, including two nulls, are equal; a single null is never equal;
		// otherwise value.equals decides.
		return value == other || (value != null && other != null && value.equals(other));
	}

	public static boolean referenceEquals(Object value, Object other)
	{
		return value == other;
	}

	public static TypeInfo getType(Object value)
	{
		if (value == null)
		{
			// A null value has no type to report, so it raises NullReferenceException rather than
			// returning null.
			throw new NullReferenceException();
		}
		else if (value instanceof SystemArray)
		{
			// A SystemArray wrapper is unwrapped so the reported type is the underlying raw
			// array's class, not the wrapper's.
			value = SystemArray.getRawArray((SystemArray) value);
		}

		return TypeResolver.getType(value.getClass());
	}

	public static TypeInfo getType(byte value)
	{
		// The value itself is never read; only its static primitive type matters.
		return TypeResolver.getType(byte.class);
	}

	public static TypeInfo getType(short value)
	{
		return TypeResolver.getType(short.class);
	}

	public static TypeInfo getType(int value)
	{
		return TypeResolver.getType(int.class);
	}

	public static TypeInfo getType(long value)
	{
		return TypeResolver.getType(long.class);
	}

	public static TypeInfo getType(char value)
	{
		return TypeResolver.getType(char.class);
	}

	public static TypeInfo getType(boolean value)
	{
		return TypeResolver.getType(boolean.class);
	}

	public static TypeInfo getType(float value)
	{
		return TypeResolver.getType(float.class);
	}

	public static TypeInfo getType(double value)
	{
		return TypeResolver.getType(double.class);
	}
}

package com.aspose.page.internal.runtime;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * Creation of arrays of value types, whose elements start as default instances as in .NET, and
 * Array.Reverse.
 */
public final class ArrayFactory
{
	private ArrayFactory()
	{
	}

	/**
	 * An array whose elements are new instances made by the no-argument constructor of the
	 * element class (the default value of a struct); without one they stay null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> elementClass, int length)
	{
		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		}
		T[] array = (T[]) Array.newInstance(elementClass, length);
		if (Modifier.isAbstract(elementClass.getModifiers()) || elementClass.isInterface())
		{
			return array;
		}
		Constructor<T> ctor;
		try
		{
			ctor = elementClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			for (int i = 0; i < length; i++)
			{
				array[i] = ctor.newInstance();
			}
		}
		catch (ReflectiveOperationException e)
		{
			// No usable no-argument constructor: the elements stay null.
		}
		return array;
	}

	/**
	 * Reverses length bytes from index in place.
	 */
	public static void reverse(byte[] array, int index, int length)
	{
		if (index < 0 || length < 0 || array.length - index < length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		}
		for (int i = index, j = index + length - 1; i < j; i++, j--)
		{
			byte t = array[i];
			array[i] = array[j];
			array[j] = t;
		}
	}
}

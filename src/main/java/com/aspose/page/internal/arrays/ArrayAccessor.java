package com.aspose.page.internal.arrays;

import java.lang.reflect.Array;

/**
 * Reads and writes the elements of a Java array of a known element class. A store into an array
 * of references that does not accept the value throws ArrayStoreException; a number stored into a
 * primitive array is converted to the element type.
 */
public abstract class ArrayAccessor
{
	private static final ArrayAccessor OBJECTS = new ArrayAccessor()
	{
		@Override
		public Object get(Object array, int index)
		{
			return ((Object[]) array)[index];
		}

		@Override
		public void set(Object array, int index, Object value)
		{
			((Object[]) array)[index] = value;
		}
	};

	public abstract Object get(Object array, int index);

	/**
	 * The number of elements of the Java array.
	 */
	public int getLength(Object array)
	{
		return Array.getLength(array);
	}

	public abstract void set(Object array, int index, Object value);

	/**
	 * The accessor of arrays of references.
	 */
	public static ArrayAccessor forObjects()
	{
		return OBJECTS;
	}

	public static ArrayAccessor forElementClass(final Class<?> elementClass)
	{
		if (!elementClass.isPrimitive())
		{
			return OBJECTS;
		}
		return new ArrayAccessor()
		{
			@Override
			public Object get(Object array, int index)
			{
				return Array.get(array, index);
			}

			@Override
			public void set(Object array, int index, Object value)
			{
				Array.set(array, index, convert(value, elementClass));
			}
		};
	}

	private static Object convert(Object value, Class<?> type)
	{
		if (value instanceof Character && type != char.class)
		{
			value = Integer.valueOf(((Character) value).charValue());
		}
		if (!(value instanceof Number))
		{
			if (value == null || (type == boolean.class && value instanceof Boolean) || (type == char.class && value instanceof Character))
			{
				return value;
			}
			throw new ArrayStoreException(value.getClass().getName());
		}
		Number n = (Number) value;
		if (type == int.class)
		{
			return Integer.valueOf(n.intValue());
		}
		if (type == long.class)
		{
			return Long.valueOf(n.longValue());
		}
		if (type == short.class)
		{
			return Short.valueOf(n.shortValue());
		}
		if (type == byte.class)
		{
			return Byte.valueOf(n.byteValue());
		}
		if (type == float.class)
		{
			return Float.valueOf(n.floatValue());
		}
		if (type == double.class)
		{
			return Double.valueOf(n.doubleValue());
		}
		if (type == char.class)
		{
			return Character.valueOf((char) n.intValue());
		}
		throw new ArrayStoreException(value.getClass().getName());
	}
}

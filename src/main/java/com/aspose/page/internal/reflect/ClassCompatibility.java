package com.aspose.page.internal.reflect;

/**
 * Compatibility of classes for array copies and stores, with primitives and their wrappers
 * treated alike.
 */
public final class ClassCompatibility
{
	private ClassCompatibility()
	{
	}

	/**
	 * The primitive class of a wrapper class, or null for any other class.
	 */
	public static Class<?> primitiveOf(Class<?> type)
	{
		if (type == Integer.class)
		{
			return int.class;
		}
		if (type == Long.class)
		{
			return long.class;
		}
		if (type == Short.class)
		{
			return short.class;
		}
		if (type == Byte.class)
		{
			return byte.class;
		}
		if (type == Character.class)
		{
			return char.class;
		}
		if (type == Boolean.class)
		{
			return boolean.class;
		}
		if (type == Float.class)
		{
			return float.class;
		}
		if (type == Double.class)
		{
			return double.class;
		}
		return null;
	}

	/**
	 * True when a value of the class can be stored where the type is expected: the same class, a
	 * subclass, or a wrapper for its primitive.
	 */
	public static boolean isAssignable(Class<?> valueClass, Class<?> type)
	{
		if (type.isAssignableFrom(valueClass))
		{
			return true;
		}
		return type.isPrimitive() && primitiveOf(valueClass) == type;
	}

	/**
	 * True when System.arraycopy can copy between arrays of the element classes: equal
	 * primitive classes, or reference classes where the destination accepts the source.
	 */
	public static boolean isArrayCopyCompatible(Class<?> sourceElement, Class<?> destinationElement)
	{
		if (sourceElement.isPrimitive() || destinationElement.isPrimitive())
		{
			return sourceElement == destinationElement;
		}
		return destinationElement.isAssignableFrom(sourceElement);
	}
}

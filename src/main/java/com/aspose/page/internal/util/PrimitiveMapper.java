package com.aspose.page.internal.util;

import com.aspose.page.internal.reflection.MethodInfo;
import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.reflect.Method;

/**
 * The mapping between primitive classes and their wrappers, and matching of parameter lists that
 * treats the two alike.
 */
public final class PrimitiveMapper
{
	private static final Class<?>[][] PAIRS = {{int.class, Integer.class}, {long.class, Long.class},
			{short.class, Short.class}, {byte.class, Byte.class}, {char.class, Character.class},
			{boolean.class, Boolean.class}, {float.class, Float.class}, {double.class, Double.class},
			{void.class, Void.class}};

	private PrimitiveMapper()
	{
	}

	/**
	 * The wrapper of a primitive class, or null.
	 */
	public static Class<?> getWrapperClass(Class<?> primitive)
	{
		for (Class<?>[] pair : PAIRS)
		{
			if (pair[0] == primitive)
			{
				return pair[1];
			}
		}
		return null;
	}

	/**
	 * The primitive class of a wrapper class, or null.
	 */
	public static Class<?> getPrimitiveClass(Class<?> wrapper)
	{
		for (Class<?>[] pair : PAIRS)
		{
			if (pair[1] == wrapper)
			{
				return pair[0];
			}
		}
		return null;
	}

	private static Class<?> box(Class<?> type)
	{
		Class<?> wrapper = getWrapperClass(type);
		return wrapper == null ? type : wrapper;
	}

	/**
	 * True when the method's parameter classes are the given ones, a primitive matching its
	 * wrapper.
	 */
	public static boolean matchesParameters(Method method, Class<?>[] types)
	{
		Class<?>[] params = method.getParameterTypes();
		if (params.length != types.length)
		{
			return false;
		}
		for (int i = 0; i < params.length; i++)
		{
			if (box(params[i]) != box(types[i]))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the method's parameter types are the given types, a primitive matching its
	 * wrapper.
	 */
	public static boolean matchesParameterTypes(MethodInfo method, TypeInfo[] types)
	{
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
		{
			classes[i] = types[i].getUnderlyingClass();
		}
		return matchesParameters(method.method, classes);
	}
}

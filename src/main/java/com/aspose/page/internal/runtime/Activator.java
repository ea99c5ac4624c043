/*
 * createInstance calls the first public constructor of the underlying class whose parameter count
 * matches and whose parameters each accept the argument in that place. Java's getConstructors has
 * no set order, so when several fit, which one runs is not fixed. If none fits,
 * MissingMethodException is thrown.
 */
package com.aspose.page.internal.runtime;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creation of instances of a type chosen at run time (Activator.CreateInstance): the public
 * constructor whose parameters accept the arguments is called.
 */
public final class Activator
{
	private Activator()
	{
	}

	public static Object createInstance(TypeInfo type, Object[] args)
	{
		if (type == null)
		{
			throw new ArgumentNullException("type");
		}
		Object[] arguments = args == null ? new Object[0] : args;
		for (Constructor<?> ctor : type.getUnderlyingClass().getConstructors())
		{
			Class<?>[] params = ctor.getParameterTypes();
			if (params.length != arguments.length)
			{
				continue;
			}
			boolean matches = true;
			for (int i = 0; i < params.length && matches; i++)
			{
				// A null fits any reference parameter. Otherwise a primitive parameter is tested
				// through its wrapper from PrimitiveMapper, since no object is an instance of
				// int.class.
				matches = arguments[i] == null ? !params[i].isPrimitive() : wrap(params[i]).isInstance(arguments[i]);
			}
			if (!matches)
			{
				continue;
			}
			try
			{
				return ctor.newInstance(arguments);
			}
			catch (InvocationTargetException e)
			{
				Throwable cause = e.getCause();
				// A RuntimeException from the constructor passes through unchanged; any other
				// cause is wrapped.
				throw cause instanceof RuntimeException ? (RuntimeException) cause : new InvalidOperationException(cause.getMessage(), cause);
			}
			catch (ReflectiveOperationException e)
			{
				throw new MemberAccessException(e.getMessage(), e);
			}
		}
		throw new MissingMethodException("Constructor on type '" + type.getFullName() + "' not found.");
	}

	private static Class<?> wrap(Class<?> type)
	{
		Class<?> wrapper = com.aspose.page.internal.util.PrimitiveMapper.getWrapperClass(type);
		return wrapper == null ? type : wrapper;
	}
}

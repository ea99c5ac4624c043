package com.aspose.page.internal.runtime;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A type of the ported code (System.Type), backed by a Java class. The instances for classes come
 * from of(Class), which builds the reflection package's RuntimeTypeInfo once per class.
 */
public abstract class TypeInfo
{
	private static final String RUNTIME_TYPE = "com.aspose.page.internal.reflection.RuntimeTypeInfo";

	private static final ConcurrentHashMap<Class<?>, TypeInfo> TYPES = new ConcurrentHashMap<Class<?>, TypeInfo>();

	private static volatile Constructor<?> runtimeTypeConstructor;

	protected TypeInfo()
	{
	}

	/**
	 * The type of a class; the same instance is returned for the same class.
	 */
	public static TypeInfo of(Class<?> type)
	{
		if (type == null)
		{
			throw new ArgumentNullException("type");
		}
		TypeInfo info = TYPES.get(type);
		if (info == null)
		{
			info = create(type);
			TypeInfo previous = TYPES.putIfAbsent(type, info);
			if (previous != null)
			{
				info = previous;
			}
		}
		return info;
	}

	private static TypeInfo create(Class<?> type)
	{
		try
		{
			Constructor<?> ctor = runtimeTypeConstructor;
			if (ctor == null)
			{
				ctor = Class.forName(RUNTIME_TYPE).getConstructor(Class.class);
				ctor.setAccessible(true);
				runtimeTypeConstructor = ctor;
			}
			return (TypeInfo) ctor.newInstance(type);
		}
		catch (ReflectiveOperationException e)
		{
			throw new InvalidOperationException("Cannot create the type information of " + type.getName() + ".", e);
		}
	}

	// ---------------------------------------------------------------- implemented by the backing type

	public abstract Class getUnderlyingClass();

	public abstract String getName();

	public abstract String getFullName();

	public abstract String getNamespace();

	public abstract TypeInfo getBaseType();

	public abstract TypeInfo getElementType();

	public abstract int getArrayRank();

	public abstract boolean isGenericType();

	public abstract TypeInfo getReflectedType();

	public abstract TypeInfo getDeclaringType();

	public abstract TypeInfo getCanonicalType();

	public abstract Object[] getAttributes(boolean inherit);

	public abstract Object[] getAttributes(TypeInfo attributeType, boolean inherit);

	public abstract Annotation[] getAnnotations();

	public abstract boolean isDefined(TypeInfo attributeType, boolean inherit);

	public abstract TypeInfo getNestedType(String name, boolean ignoreCase);

	public abstract TypeInfo getNestedType(String name, int bindingFlags);

	public abstract TypeInfo[] getNestedTypes();

	public abstract TypeInfo[] getNestedTypes(int bindingFlags);

	protected abstract boolean isArrayLikeImpl();

	protected abstract boolean isAccessible();

	protected abstract int getModifierFlags();

	protected abstract boolean hasAttributes();

	// ---------------------------------------------------------------- common behaviour

	/**
	 * The class an enum converter reads names and values from: the underlying class.
	 */
	public Class getUnderlyingType()
	{
		return getUnderlyingClass();
	}

	public Class getJavaClass()
	{
		return getUnderlyingClass();
	}

	/**
	 * The type arguments of a constructed generic type; Java keeps none at run time.
	 */
	public TypeInfo[] getGenericArguments()
	{
		return new TypeInfo[0];
	}

	public boolean isArray()
	{
		return isArrayLikeImpl();
	}

	public boolean isEnum()
	{
		Class<?> c = getUnderlyingClass();
		return c.isEnum() || isSubclassOfName(c, "com.aspose.page.internal.runtime.EnumBase");
	}

	/**
	 * True for primitives, their wrappers and the port's structs.
	 */
	public boolean isValueType()
	{
		Class<?> c = getUnderlyingClass();
		return c.isPrimitive() || isBoxed() || isSubclassOfName(c, "com.aspose.page.internal.structs.Struct");
	}

	/**
	 * True when the underlying class is the wrapper of a primitive type.
	 */
	public boolean isBoxed()
	{
		Class<?> c = getUnderlyingClass();
		return c == Integer.class || c == Long.class || c == Short.class || c == Byte.class || c == Character.class
				|| c == Boolean.class || c == Float.class || c == Double.class;
	}

	public boolean isPrimitive()
	{
		return getUnderlyingClass().isPrimitive();
	}

	public boolean isInterface()
	{
		return getUnderlyingClass().isInterface();
	}

	public boolean isClass()
	{
		return !isInterface() && !isValueType();
	}

	/**
	 * Type.GetType(name): the type of the named class, or null when there is none.
	 */
	public static TypeInfo forName(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("typeName");
		}
		try
		{
			return of(Class.forName(name));
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * The type the runtime uses for this type: the type itself.
	 */
	public TypeInfo getUnderlyingSystemType()
	{
		return this;
	}

	/**
	 * True for the wrappers of primitives, which stand for the nullable value types of .NET.
	 */
	public boolean isNullable()
	{
		return isBoxed();
	}

	public boolean isSubtypeOf(TypeInfo type)
	{
		return isSubclassOf(type);
	}

	public boolean isPublicAccess()
	{
		return java.lang.reflect.Modifier.isPublic(getUnderlyingClass().getModifiers());
	}

	public boolean isNonPublicAccess()
	{
		return !isPublicAccess();
	}

	public boolean isStaticAccess()
	{
		return java.lang.reflect.Modifier.isStatic(getUnderlyingClass().getModifiers());
	}

	public boolean isSameType(TypeInfo type)
	{
		return type != null && getUnderlyingClass() == type.getUnderlyingClass();
	}

	public boolean equalsType(TypeInfo type)
	{
		return isSameType(type);
	}

	public boolean isAssignableFrom(TypeInfo type)
	{
		return type != null && getUnderlyingClass().isAssignableFrom(type.getUnderlyingClass());
	}

	public boolean isSubclassOf(TypeInfo type)
	{
		return type != null && !equals(type) && type.getUnderlyingClass().isAssignableFrom(getUnderlyingClass());
	}

	public boolean isInstanceOfType(Object value)
	{
		return value != null && isAssignableFrom(of(value.getClass()));
	}

	private static boolean isSubclassOfName(Class<?> c, String name)
	{
		for (Class<?> k = c; k != null; k = k.getSuperclass())
		{
			if (k.getName().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof TypeInfo && getUnderlyingClass() == ((TypeInfo) obj).getUnderlyingClass();
	}

	@Override
	public int hashCode()
	{
		return getUnderlyingClass().hashCode();
	}

	@Override
	public String toString()
	{
		return getFullName();
	}
}

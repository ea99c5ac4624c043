package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.reflection.AssemblyInfo;
import com.aspose.page.internal.reflection.Binder;
import com.aspose.page.internal.reflection.CustomAttributeProvider;
import com.aspose.page.internal.reflection.DefaultBinder;
import com.aspose.page.internal.reflection.MemberInfo;
import com.aspose.page.internal.reflection.MemberInfo2;
import com.aspose.page.internal.reflection.MethodAccessor;
import com.aspose.page.internal.reflection.MethodBase;
import com.aspose.page.internal.reflection.MethodCandidate;
import com.aspose.page.internal.reflection.MethodDescriptor;
import com.aspose.page.internal.reflection.ParameterModifier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A type of the ported code (System.Type), backed by a Java class. The instances for classes come
 * from of(Class), which builds the reflection package's RuntimeTypeInfo once per class.
 */
public abstract class TypeInfo extends MemberInfo2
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

	public abstract DefaultBinder getDefaultBinderInstance();

	public abstract MethodDescriptor getDeclaringMethod();

	public abstract MemberInfo2[] getMembers(int bindingFlags);

	public abstract MemberInfo2[] findMembers(String name, int memberTypes, int bindingFlags);

	public abstract MethodCandidate[] getMethodCandidates(int bindingFlags);

	/**
	 * The constructor that the binder picks for the parameter types (GetConstructorImpl).
	 */
	protected abstract MethodCandidate selectMethod(int bindingFlags, Binder binder, int callType, TypeInfo[] types,
			ParameterModifier[] modifiers);

	public abstract Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args,
			ParameterModifier[] modifiers, Locale2 culture, String[] namedParameters);

	/**
	 * The method of the name that the binder picks for the parameter types (GetMethodImpl).
	 */
	protected abstract MethodAccessor selectConstructor(String name, int bindingFlags, Binder binder, int callType,
			TypeInfo[] types, ParameterModifier[] modifiers);

	public abstract MethodAccessor[] getConstructors(int bindingFlags);

	public abstract MemberInfo findProperty(String name, int bindingFlags);

	public abstract MemberInfo[] getProperties(int bindingFlags);

	/**
	 * The property of the name that the binder picks (GetPropertyImpl).
	 */
	protected abstract MethodBase findMethodBase(String name, int bindingFlags, Binder binder, TypeInfo returnType,
			TypeInfo[] types, ParameterModifier[] modifiers);

	public abstract MethodBase[] getEvents(int bindingFlags);

	public abstract CustomAttributeProvider findAttributeProvider(String name, int bindingFlags);

	public abstract CustomAttributeProvider[] getFields(int bindingFlags);

	// ---------------------------------------------------------------- lookups built on them

	/**
	 * The binder used when none is given (Type.DefaultBinder).
	 */
	public static Binder getDefaultBinder()
	{
		return DefaultBinder.getInstance();
	}

	/**
	 * A type is a member of kind 32, or 128 when nested in another type.
	 */
	@Override
	public int getMemberType()
	{
		return getDeclaringType() != null ? 128 : 32;
	}

	/**
	 * Type.GetMethod(name, types): a public method, static or not.
	 */
	public MethodAccessor getMethod(String name, TypeInfo[] types)
	{
		return getMethod(name, 28, null, types, null);
	}

	/**
	 * Type.GetMethod(name, bindingAttr, binder, types, modifiers).
	 */
	public MethodAccessor getMethod(String name, int bindingFlags, Binder binder, TypeInfo[] types,
			ParameterModifier[] modifiers)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (types == null)
		{
			throw new ArgumentNullException("types");
		}
		return selectConstructor(name, bindingFlags, binder, 3, types, modifiers);
	}

	/**
	 * Type.GetConstructor(bindingAttr, binder, types, modifiers): null when no constructor
	 * matches.
	 */
	public MethodCandidate invoke(int bindingFlags, Binder binder, TypeInfo[] types, ParameterModifier[] modifiers)
	{
		if (types == null)
		{
			throw new ArgumentNullException("types");
		}
		return selectMethod(bindingFlags, binder, 3, types, modifiers);
	}

	/**
	 * Type.GetProperty(name, bindingAttr).
	 */
	public MethodBase findMember(String name, int bindingFlags)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		return findMethodBase(name, bindingFlags, null, null, null, null);
	}

	// ---------------------------------------------------------------- common behaviour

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
	 * Type.Assembly: the jar or class directory the type was loaded from.
	 */
	public AssemblyInfo getAssembly()
	{
		return new AssemblyInfo(getUnderlyingClass());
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

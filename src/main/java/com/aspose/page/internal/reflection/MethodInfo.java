package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A method found on a Java class, with the binding flags it answers to. A public instance
 * method named getX or isX without parameters that returns a value is a property getter; one
 * named setX with one parameter and no result is a property setter.
 */
public class MethodInfo extends MethodAccessor {
    /** The Java method. */
    public final Method method;
    /** Whether the method reads a property. */
    public final boolean isGetter;
    /** Whether the method writes a property. */
    public final boolean isSetter;
    private final int bindingFlags;

    public MethodInfo(Method method, int bindingFlags) {
        this.method = method;
        this.bindingFlags = bindingFlags;
        String name = method.getName();
        int count = method.getParameterTypes().length;
        boolean returns = method.getReturnType() != void.class;
        this.isGetter = count == 0 && returns
                && ((name.startsWith("get") && name.length() > 3) || (name.startsWith("is") && name.length() > 2));
        this.isSetter = count == 1 && !returns && name.startsWith("set") && name.length() > 3;
    }

    /**
     * Gets the flags a lookup must include for the method to match.
     */
    public int getBindingFlags() {
        return bindingFlags;
    }

    /**
     * Whether the method reads or writes a property.
     */
    public boolean isPropertyMethod() {
        return (isGetter || isSetter) && !Modifier.isStatic(method.getModifiers());
    }

    @Override
    public String getName() {
        return method.getName();
    }

    @Override
    public TypeInfo getOwnerType() {
        return TypeInfo.of(method.getDeclaringClass());
    }

    @Override
    public TypeInfo getDeclaringType() {
        return getOwnerType();
    }

    @Override
    public TypeInfo getReflectedType() {
        return getOwnerType();
    }

    @Override
    public boolean isPublic() {
        return Modifier.isPublic(method.getModifiers());
    }

    @Override
    public boolean isNonPublic() {
        int m = method.getModifiers();
        return !Modifier.isPublic(m) && !Modifier.isPrivate(m);
    }

    @Override
    public int getFlags() {
        return method.isVarArgs() ? 3 : 1;
    }

    @Override
    public ParameterInfo[] getParameters() {
        Class<?>[] types = method.getParameterTypes();
        ParameterInfo[] result = new ParameterInfo[types.length];
        for (int i = 0; i < types.length; i++)
            result[i] = new ParameterInfo(TypeInfo.of(types[i]), i);
        return result;
    }

    /**
     * Gets the return value as a parameter at position -1.
     */
    public ParameterInfo getReturnParameter() {
        return new ParameterInfo(TypeInfo.of(method.getReturnType()), -1);
    }

    @Override
    public Annotation[] getAnnotations() {
        return method.getAnnotations();
    }

    /**
     * Calls the method on the object ({@code null} for a static method).
     * @exception WrappedException The method threw.
     */
    public Object invoke(Object obj, Object[] parameters) {
        try {
            method.setAccessible(true);
            return method.invoke(obj, parameters);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new WrappedException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new com.aspose.page.internal.runtime.MethodAccessException(e.getMessage());
        }
    }
}

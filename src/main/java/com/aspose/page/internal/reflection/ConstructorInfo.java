/*
 * Wraps a Java reflection constructor as a constructor member. Its name, declaring class,
 * parameters, annotations and calling-convention flags all come straight from the Constructor
 * object. The binding flags it was created with are kept for lookups to compare against.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

/**
 * A constructor found on a Java class, with the binding flags it answers to.
 */
public class ConstructorInfo extends MethodCandidate {
    private final Constructor<?> constructor;
    private final int bindingFlags;

    public ConstructorInfo(Constructor<?> constructor, int bindingFlags) {
        this.constructor = constructor;
        this.bindingFlags = bindingFlags;
    }

    /**
     * Gets the flags a lookup must include for the constructor to match.
     */
    public int getBindingFlags() {
        return bindingFlags;
    }

    @Override
    public String getName() {
        return constructor.getName();
    }

    @Override
    public TypeInfo getDeclaringType() {
        return TypeInfo.of(constructor.getDeclaringClass());
    }

    @Override
    public TypeInfo getReflectedType() {
        return getDeclaringType();
    }

    @Override
    public int getFlags() {
        // 3 is the standard flag (1) combined with the variable-argument flag (2); a constructor
        // without varargs reports only 1.
        return constructor.isVarArgs() ? 3 : 1;
    }

    @Override
    public ParameterInfo[] getParameters() {
        // A new array is built on each call, one entry per declared parameter at positions 0 to
        // n-1; a parameterless constructor gives an empty array.
        Class<?>[] types = constructor.getParameterTypes();
        ParameterInfo[] result = new ParameterInfo[types.length];
        for (int i = 0; i < types.length; i++)
            result[i] = new ParameterInfo(TypeInfo.of(types[i]), i);
        return result;
    }

    @Override
    public Annotation[] getAnnotations() {
        return constructor.getAnnotations();
    }
}

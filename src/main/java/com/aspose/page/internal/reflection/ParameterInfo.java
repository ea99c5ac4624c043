package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * A parameter of a method or constructor, or its return value (position -1).
 */
public class ParameterInfo {
    private final TypeInfo parameterType;
    private final int position;

    public ParameterInfo(TypeInfo parameterType, int position) {
        this.parameterType = parameterType;
        this.position = position;
    }

    public TypeInfo getParameterType() {
        return parameterType;
    }

    /**
     * Gets the zero-based position of the parameter; -1 for the return value.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Whether the parameter may be left out; Java has no optional parameters.
     */
    public boolean isOptional() {
        return false;
    }
}

package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * A method of a type (the .NET MethodInfo).
 */
public abstract class MethodAccessor extends Dispatcher {
    protected MethodAccessor() {
    }

    /**
     * Gets the type that declares the method.
     */
    public abstract TypeInfo getOwnerType();

    public abstract boolean isPublic();

    /**
     * Whether the method is neither public nor private (protected or package access).
     */
    public abstract boolean isNonPublic();

    @Override
    public int getMemberType() {
        return 8;
    }
}

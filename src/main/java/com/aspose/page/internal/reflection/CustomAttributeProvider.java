package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * An event of a type (the .NET EventInfo): the methods that add, remove and raise its handlers.
 */
public abstract class CustomAttributeProvider extends MemberInfo2 {
    protected CustomAttributeProvider() {
    }

    public abstract int getModifiers();

    /**
     * Gets the method that adds a handler.
     */
    public abstract MethodAccessor getAccessors(boolean nonPublic);

    /**
     * Gets the method that removes a handler.
     */
    public abstract MethodAccessor getGetMethod(boolean nonPublic);

    /**
     * Gets the method that raises the event.
     */
    public abstract MethodAccessor getSetMethod(boolean nonPublic);

    public abstract TypeInfo getReturnType();

    @Override
    public int getMemberType() {
        return 2;
    }
}

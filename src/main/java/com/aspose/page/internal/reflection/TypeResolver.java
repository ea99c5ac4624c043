package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * Resolves the type information of Java classes.
 */
public final class TypeResolver {
    private TypeResolver() {
    }

    /**
     * Gets the type of the class; the same instance for the same class.
     */
    public static TypeInfo getType(Class<?> type) {
        return TypeInfo.of(type);
    }
}

package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * Type helpers (typeof).
 */
public final class TypeUtil {
    private TypeUtil() {
    }

    /**
     * Gets the type of the class; the same instance for the same class.
     */
    public static TypeInfo classOf(Class<?> type) {
        return TypeInfo.of(type);
    }
}

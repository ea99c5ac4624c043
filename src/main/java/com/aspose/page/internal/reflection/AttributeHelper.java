package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the annotations (custom attributes) of members and types.
 */
final class AttributeHelper {
    private AttributeHelper() {
    }

    private static Object[] filter(Annotation[] annotations, TypeInfo attributeType) {
        Class<?> wanted = attributeType == null ? Object.class : attributeType.getUnderlyingClass();
        List<Object> result = new ArrayList<Object>();
        for (Annotation a : annotations) {
            if (wanted.isInstance(a))
                result.add(a);
        }
        return result.toArray();
    }

    /**
     * Gets the annotations of the member that are of the type (all of them for Object).
     */
    static Object[] getCustomAttributes(MemberInfo2 member, TypeInfo attributeType) {
        return filter(member.getAnnotations(), attributeType);
    }

    static boolean isDefined(MemberInfo2 member, TypeInfo attributeType) {
        return getCustomAttributes(member, attributeType).length > 0;
    }

    /**
     * Gets the annotations of the type that are of the attribute type; inherited annotations are
     * included unless inherit is false.
     */
    static Object[] getAttributes(TypeInfo type, TypeInfo attributeType, boolean inherit) {
        Class<?> cls = type.getUnderlyingClass();
        return filter(inherit ? cls.getAnnotations() : cls.getDeclaredAnnotations(), attributeType);
    }

    static boolean isDefined(TypeInfo type, TypeInfo attributeType, boolean inherit) {
        return getAttributes(type, attributeType, inherit).length > 0;
    }
}

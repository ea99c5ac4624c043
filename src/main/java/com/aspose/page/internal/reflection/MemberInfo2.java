package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;

/**
 * A member of a type (the .NET MemberInfo): its name, the types that declare and reflect it, its
 * kind and its annotations. Member kinds: 1 constructor, 2 event, 4 field, 8 method, 16 property,
 * 32 type, 128 nested type.
 */
public abstract class MemberInfo2 {
    protected MemberInfo2() {
    }

    public abstract String getName();

    public abstract TypeInfo getDeclaringType();

    public abstract TypeInfo getReflectedType();

    public abstract int getMemberType();

    public abstract Annotation[] getAnnotations();

    /**
     * Whether the member carries an annotation of the type.
     */
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        return AttributeHelper.getCustomAttributes(this, attributeType).length > 0;
    }

    /**
     * Gets all the annotations of the member.
     */
    public Object[] getCustomAttributes(boolean inherit) {
        return getAnnotations().clone();
    }

    /**
     * Gets the annotations of the member that are of the type.
     */
    public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit) {
        return AttributeHelper.getCustomAttributes(this, attributeType);
    }
}

package com.aspose.page.internal.reflection;

/**
 * A field of a type (the .NET FieldInfo).
 */
public abstract class MemberInfo extends MemberInfo2 {
    protected MemberInfo() {
    }

    /**
     * Gets the value of the field on the object ({@code null} for a static field).
     */
    public abstract Object getValue(Object obj);

    public abstract void setValue(Object obj, Object value);

    /**
     * Whether the field cannot be set after construction (final).
     */
    public abstract boolean isReadOnly();

    @Override
    public int getMemberType() {
        return 4;
    }
}

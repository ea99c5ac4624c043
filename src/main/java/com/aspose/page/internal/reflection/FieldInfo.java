/*
 * Wraps a Java reflection field as a field member. Its name, declaring class and annotations come
 * from the Field object, and a final field counts as read-only. Reads and writes go through
 * reflection with access checks switched off, and the binding flags passed in are kept for lookups
 * to compare against.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A field found on a Java class, with the binding flags it answers to.
 */
public class FieldInfo extends MemberInfo {
    private final Field field;
    private final int bindingFlags;

    public FieldInfo(Field field, int bindingFlags) {
        this.field = field;
        this.bindingFlags = bindingFlags;
    }

    /**
     * Gets the flags a lookup must include for the field to match.
     */
    public int getBindingFlags() {
        return bindingFlags;
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public TypeInfo getDeclaringType() {
        return TypeInfo.of(field.getDeclaringClass());
    }

    @Override
    public TypeInfo getReflectedType() {
        return getDeclaringType();
    }

    @Override
    public Annotation[] getAnnotations() {
        return field.getAnnotations();
    }

    @Override
    public boolean isReadOnly() {
        return Modifier.isFinal(field.getModifiers());
    }

    @Override
    public Object getValue(Object obj) {
        try {
            // Access checks are turned off before each read and write so non-public fields can be
            // used; an IllegalAccessException that still occurs is rethrown as the runtime
            // MemberAccessException with the same message.
            field.setAccessible(true);
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new com.aspose.page.internal.runtime.MemberAccessException(e.getMessage());
        }
    }

    @Override
    public void setValue(Object obj, Object value) {
        try {
            field.setAccessible(true);
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new com.aspose.page.internal.runtime.MemberAccessException(e.getMessage());
        }
    }
}

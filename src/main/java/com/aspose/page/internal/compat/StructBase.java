package com.aspose.page.internal.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the classes that stand for .NET value types (structs): they are copied field by field.
 */
public abstract class StructBase implements Cloneable
{
    /**
     * Gets a shallow copy of this value.
     */
    public Object Clone()
    {
        return clone();
    }

    /**
     * Copies the fields of this value into another value of the same class.
     */
    public void CloneTo(Object target)
    {
        Class<?> type = getClass();
        if (!type.isInstance(target))
        {
            throw new ClassCastException("Cannot copy " + type.getName() + " into " + target);
        }
        try
        {
            for (Class<?> c = type; c != StructBase.class; c = c.getSuperclass())
            {
                for (Field field : c.getDeclaredFields())
                {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()))
                    {
                        field.setAccessible(true);
                        field.set(target, field.get(this));
                    }
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}

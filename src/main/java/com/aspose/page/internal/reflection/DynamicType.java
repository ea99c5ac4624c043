/*
 * Describes a named member built from a getter and a setter method. Its modifiers, name, accessors
 * and return type come straight from its own fields. Attribute queries first resolve the requested
 * attribute type to a RuntimeTypeInfo and then hand off to AttributeHelper. It reports no
 * declaring type and no reflected type (both are null) and always returns an empty Java annotation
 * array.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;

public class DynamicType
    extends CustomAttributeProvider {
    private int declaredFlags;

    @Override
    public int getModifiers() {
        return modifiers;
    }

    @Override
    public MethodAccessor getAccessors(boolean nonPublic) {
        return this.getter;
    }

    @Override
    public MethodAccessor getGetMethod(boolean nonPublic) {
        return this.getter;
    }

    @Override
    public MethodAccessor getSetMethod(boolean nonPublic) {
        return this.setter;
    }

    @Override
    public TypeDescriptor getDeclaringType() {
        return null;
    }

    @Override
    public TypeInfo getReturnType() {
        // Taken from the getter's return type, so it needs a getter to be set.
        return getter.getReturnParameter().getParameterType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TypeInfo getReflectedType() {
        return null;
    }

    /**
     * The inherit flag is ignored. A null type throws ArgumentNullException, and a type whose
     * underlying system type is not a RuntimeTypeInfo throws ArgumentException before
     * AttributeHelper is asked.
     */
    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo rtt =
            CastHelper.tryCast(attributeType.getUnderlyingSystemType(), RuntimeTypeInfo.class);
        if (rtt == null) {
            throw new ArgumentException("Argument must be a Type",
                                        "attributeType");
        }
        return AttributeHelper.isDefined(this, rtt);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AttributeHelper.getCustomAttributes(this, CastHelper.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeInfo attributeType,
                                        boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo rtt =
            CastHelper.tryCast(attributeType.getUnderlyingSystemType(), RuntimeTypeInfo.class);
        if (rtt == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.",
                                        "attributeType");
        }
        return AttributeHelper.getCustomAttributes(this, rtt);
    }

    @Override
    public Annotation[] getAnnotations() {
        return new Annotation[0];
    }

    public int getDeclaredFlags() {
        return declaredFlags;
    }
    /**
     * Modifier bits returned as is by getModifiers.
     */
    private int modifiers;
    /**
     * Source of getGetMethod, getAccessors and the return type.
     */
    private MethodInfo getter;
    private MethodInfo setter;
    private MethodInfo otherMethod;
    private String name;
}

/*
 * Abstract base for method-like members. Subclasses supply the modifiers, parameters, return type,
 * accessors and the full invoke and setValue overloads. The short overloads either forward with
 * nonPublic set to false or throw NotImplementedException, and the member type is always reported
 * as 16.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.TypeInfo;

public abstract class MethodBase
    extends MemberInfo2 {
    public abstract int getModifiers();

    /**
     * Tests bit 0x200 of the modifiers. For example, modifiers 0x206 give true and 0x006 give
     * false.
     */
    public boolean isSpecialName() {
        return (getModifiers() & ParameterAttributes.specialName) != 0;
    }

    public abstract boolean isStatic();

    public abstract boolean isVirtual();

    @Override
    public int getMemberType() {
        return 16;
    }

    public abstract TypeInfo getReturnType();

    protected MethodBase() {
    }

    /**
     * The no-argument accessor forms ask for public accessors only.
     */
    public MethodAccessor[] getAccessors() {
        return getAccessors(false);
    }

    public abstract MethodAccessor[] getAccessors(boolean nonPublic);

    public MethodAccessor getGetMethod() {
        return getGetMethod(false);
    }

    public abstract MethodAccessor getGetMethod(boolean nonPublic);

    public abstract ParameterInfo[] getParameters();

    public MethodAccessor getSetMethod() {
        return getSetMethod(false);
    }

    public abstract MethodAccessor getSetMethod(boolean nonPublic);

    /**
     * Throws unless a subclass overrides it; the full overload does not fall back to this one.
     */
    public Object invoke(Object obj, Object[] parameters) {
        throw new NotImplementedException();
    }

    /**
     * Builds the NotImplementedException that getValue and getRawValue throw.
     */
    static NotImplementedException createNotSupportedException() {
        return new NotImplementedException();
    }

    public Object getValue() {
        throw createNotSupportedException();
    }

    public abstract Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, Locale2 culture);

    public Object getRawValue() {
        throw createNotSupportedException();
    }

    public void setValue(Object _obj, Object value, Object[] index) {
        throw new NotImplementedException();
    }

    public abstract void setValue(Object obj, Object val, int invokeAttr, Binder binder, Object[] index, Locale2 culture);

    public abstract void setValueWithDispatch(Dispatcher.DispatchContext context, Object _obj, Object value, int invokeAttr, Binder binder, Object[] index, Locale2 culture);

}

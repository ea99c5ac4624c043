/*
 * Presents a getter and setter pair of MethodInfo objects as one property. Its name, declaring
 * type, annotations and modifiers come from the getter when there is one and otherwise from the
 * setter. Reads call the getter and writes call the setter, and at least one of the two must be
 * non-null, or accessor returns null and every delegating member fails. Index arguments, invoke
 * attributes, binders and cultures are accepted but not used.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

/**
 * A property made of a getter and a setter method (either may be missing).
 */
public class PropertyInfo extends MethodBase {
    private final MethodInfo getter;
    private final MethodInfo setter;
    private final int bindingFlags;

    public PropertyInfo(MethodInfo getter, MethodInfo setter, int bindingFlags) {
        this.getter = getter;
        this.setter = setter;
        this.bindingFlags = bindingFlags;
    }

    /**
     * The getter wins when both exist, so the setter's annotations and modifiers are not reported
     * in that case.
     */
    private MethodInfo accessor() {
        return getter != null ? getter : setter;
    }

    /**
     * Gets the flags a lookup must include for the property to match.
     */
    public int getBindingFlags() {
        return bindingFlags;
    }

    /**
     * Gets the types of the index parameters; Java properties have none.
     */
    public TypeInfo[] getIndexParameterTypes() {
        return new TypeInfo[0];
    }

    /**
     * Gets the property name: the accessor name without its get, is or set prefix.
     */
    @Override
    public String getName() {
        String name = accessor().getName();
        // Only an is prefix is cut by two characters and every other accessor loses three, so
        // isEmpty, getEmpty and setEmpty all give Empty.
        return name.startsWith("is") ? name.substring(2) : name.substring(3);
    }

    @Override
    public TypeInfo getDeclaringType() {
        return accessor().getOwnerType();
    }

    @Override
    public TypeInfo getReflectedType() {
        return getDeclaringType();
    }

    @Override
    public Annotation[] getAnnotations() {
        return accessor().getAnnotations();
    }

    @Override
    public int getModifiers() {
        return accessor().method.getModifiers();
    }

    @Override
    public boolean isStatic() {
        return Modifier.isStatic(getModifiers());
    }

    @Override
    public boolean isVirtual() {
        int m = getModifiers();
        // An accessor that is not static, final or private can be overridden, and that is what
        // counts as virtual here.
        return !Modifier.isStatic(m) && !Modifier.isFinal(m) && !Modifier.isPrivate(m);
    }

    @Override
    public TypeInfo getReturnType() {
        // Without a getter, the type is taken from the setter's single parameter; with a getter,
        // it is the getter's return type.
        return getter != null ? getter.getReturnParameter().getParameterType()
                : setter.getParameters()[0].getParameterType();
    }

    @Override
    public ParameterInfo[] getParameters() {
        return new ParameterInfo[0];
    }

    private static boolean visible(MethodInfo m, boolean nonPublic) {
        return m != null && (nonPublic || m.isPublic());
    }

    @Override
    public MethodAccessor[] getAccessors(boolean nonPublic) {
        // The array holds only the visible accessors, getter first; with nonPublic false, a
        // non-public accessor is left out, so the array can be empty.
        boolean g = visible(getter, nonPublic);
        boolean s = visible(setter, nonPublic);
        MethodAccessor[] result = new MethodAccessor[(g ? 1 : 0) + (s ? 1 : 0)];
        int i = 0;
        if (g)
            result[i++] = getter;
        if (s)
            result[i] = setter;
        return result;
    }

    @Override
    public MethodInfo getGetMethod() {
        return getGetMethod(false);
    }

    @Override
    public MethodInfo getGetMethod(boolean nonPublic) {
        return visible(getter, nonPublic) ? getter : null;
    }

    @Override
    public MethodInfo getSetMethod() {
        return getSetMethod(false);
    }

    @Override
    public MethodInfo getSetMethod(boolean nonPublic) {
        return visible(setter, nonPublic) ? setter : null;
    }

    @Override
    public Object getValue() {
        // This overload has no target object, so it always throws instead of calling the getter
        // with null.
        throw new ArgumentException("A target object is needed to read the property.");
    }

    /**
     * Reads the property of the object.
     */
    public Object getValue(Object obj) {
        // A missing accessor throws ArgumentException rather than returning null, and exceptions
        // thrown by the getter arrive wrapped in WrappedException.
        if (getter == null)
            throw new ArgumentException("Property get method not found.");
        return getter.invoke(obj, new Object[0]);
    }

    @Override
    public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, Locale2 culture) {
        return getValue(obj);
    }

    @Override
    public void setValue(Object obj, Object value, Object[] index) {
        if (setter == null)
            throw new ArgumentException("Property set method not found.");
        // The setter receives the value as its only argument; the index array is not passed on.
        setter.invoke(obj, new Object[] {value});
    }

    @Override
    public void setValue(Object obj, Object val, int invokeAttr, Binder binder, Object[] index, Locale2 culture) {
        setValue(obj, val, index);
    }

    @Override
    public void setValueWithDispatch(Dispatcher.DispatchContext context, Object obj, Object value, int invokeAttr,
                                     Binder binder, Object[] index, Locale2 culture) {
        setValue(obj, value, index);
    }
}

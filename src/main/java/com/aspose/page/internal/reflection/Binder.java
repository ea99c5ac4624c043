package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * Chooses the member to call from a set of candidates, by the argument types (the .NET Binder).
 */
public abstract class Binder {
    protected Binder() {
    }

    /**
     * Chooses the constructor whose parameters fit the types.
     * @return The constructor, or {@code null} when none fits.
     */
    public abstract Dispatcher selectMethod(int bindingFlags, MethodCandidate[] candidates, TypeInfo[] types,
                                            ParameterModifier[] modifiers);

    /**
     * Chooses the method whose parameters fit the types.
     * @return The method, or {@code null} when none fits.
     */
    public abstract Dispatcher selectConstructor(int bindingFlags, MethodAccessor[] candidates, TypeInfo[] types,
                                                 ParameterModifier[] modifiers);

    /**
     * Chooses the property whose type and index parameters fit.
     * @return The property, or {@code null} when none fits.
     */
    public abstract MethodBase selectMethodBase(int bindingFlags, MethodBase[] candidates, TypeInfo returnType,
                                                TypeInfo[] types, ParameterModifier[] modifiers);
}

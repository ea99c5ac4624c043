package com.aspose.page.internal.reflection;

/**
 * A constructor of a type (the .NET ConstructorInfo).
 */
public abstract class MethodCandidate extends Dispatcher {
    protected MethodCandidate() {
    }

    @Override
    public int getMemberType() {
        return 1;
    }
}

package com.aspose.page.internal.reflection;

/**
 * A method that declares a generic type parameter.
 */
public abstract class MethodDescriptor extends Dispatcher {
    protected MethodDescriptor() {
    }
}

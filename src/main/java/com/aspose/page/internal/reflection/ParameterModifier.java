package com.aspose.page.internal.reflection;

/**
 * Marks which parameters of a signature are passed by reference.
 */
public final class ParameterModifier {
    private final boolean[] byRef;

    public ParameterModifier(int parameterCount) {
        this.byRef = new boolean[parameterCount];
    }

    public boolean get(int index) {
        return byRef[index];
    }

    public void set(int index, boolean value) {
        byRef[index] = value;
    }
}

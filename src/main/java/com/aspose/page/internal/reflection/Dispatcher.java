package com.aspose.page.internal.reflection;

/**
 * A method or constructor (the .NET MethodBase): something with parameters that can be called.
 * Calling convention flags: 1 standard, 2 variable arguments.
 */
public abstract class Dispatcher extends MemberInfo2 {
    /**
     * The state carried through a call made by dispatch.
     */
    public static final class DispatchContext {
        private final Object target;

        public DispatchContext(Object target) {
            this.target = target;
        }

        public Object getTarget() {
            return target;
        }
    }

    protected Dispatcher() {
    }

    /**
     * Gets the calling convention flags: 1 standard, 2 variable arguments.
     */
    public abstract int getFlags();

    public abstract ParameterInfo[] getParameters();
}

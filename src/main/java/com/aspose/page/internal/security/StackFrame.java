package com.aspose.page.internal.security;

import com.aspose.page.internal.collections.StackFrameList;

/**
 * A frame of a call stack: the class and method of a call.
 */
public final class StackFrame {
    private final String className;
    private final String methodName;

    public StackFrame(StackTraceElement element) {
        this.className = element.getClassName();
        this.methodName = element.getMethodName();
    }

    /**
     * Captures the call stack of the calling thread, without the frames of this method and the
     * given number of callers.
     */
    public static StackFrameList create(int skipFrames) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int start = Math.min(trace.length, 1 + skipFrames);
        StackFrameList frames = new StackFrameList(trace.length - start);
        for (int i = start; i < trace.length; i++)
            frames.add(trace[i]);
        return frames;
    }

    /**
     * Whether the frame is of the same class and method.
     */
    public boolean matches(StackFrame other) {
        return other != null && className.equals(other.className) && methodName.equals(other.methodName);
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }
}

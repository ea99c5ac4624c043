package com.aspose.page.internal.security;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.threading.ContextCallback;

/**
 * The security information of a logical thread. Running a callback in a context makes it the
 * current context of the calling thread for the callback's duration.
 */
public final class SecurityContext implements com.aspose.page.internal.runtime.Disposable {
    private static final ThreadLocal<SecurityContext> CURRENT = new ThreadLocal<SecurityContext>();

    public SecurityContext() {
    }

    /**
     * Creates a copy of the context.
     */
    public SecurityContext(SecurityContext other) {
    }

    /**
     * Releases the context; it holds no resources.
     */
    public void dispose() {
    }

    /**
     * Gets the context the calling thread runs in, or {@code null}.
     */
    public static SecurityContext getCurrent() {
        return CURRENT.get();
    }

    /**
     * Runs the callback with the state in the context.
     */
    public static void run(SecurityContext securityContext, ContextCallback callback, Object state) {
        if (securityContext == null)
            throw new ArgumentNullException("securityContext");
        SecurityContext previous = CURRENT.get();
        CURRENT.set(securityContext);
        try {
            callback.invoke(state);
        } finally {
            CURRENT.set(previous);
        }
    }
}

package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.CoreException;
import com.aspose.page.internal.runtime.Internal;

@Internal
public class ThreadStateException extends CoreException {

    /**
     * Uses the fixed message "Thread State Error".
     */
    public ThreadStateException() {
        super("Thread State Error");
    }

    /**
     * Creates a new ThreadStateException.
     *
     * @param message The detail message is saved for later retrieval by the {@link #getMessage()}
     */
    public ThreadStateException(String message) {
        super(message);
    }

    /**
     * Creates a new ThreadStateException with a cause.
     *
     * @param message The detail message is saved for later retrieval by the {@link #getMessage()}
     * @param source  The cause.
     */
    public ThreadStateException(String message, RootException source) {
        // Only a RootException can be attached as the cause through this constructor.
        super(message, source);
    }
}

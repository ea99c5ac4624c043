/*
 * Completion data for an asynchronous operation: an error, a cancelled flag and caller state, all
 * set once in the constructor and only read afterwards.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EventArgsBase;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.reflection.WrappedException;

public class AsyncCompletedArgs extends EventArgsBase {
    private Exception error;
    private boolean cancelled;
    private Object userState;

    public AsyncCompletedArgs(
            Exception error,
            boolean cancelled,
            Object userState) {
        this.error = error;
        this.cancelled = cancelled;
        this.userState = userState;
    }

    /**
     * The error is checked first, so when an error and cancellation are both set, the
     * WrappedException around the error is thrown. A cancelled run with no error throws
     * ExceptionBase, and subclasses call this before handing out results.
     */
    protected void raiseIfError() {
        if (error != null)
            throw new WrappedException(error);

        if (cancelled)
            throw new ExceptionBase("The operation was cancelled");
    }

    public boolean getCancelled() {
        return cancelled;
    }

    public Exception getError() {
        return error;
    }

    public Object getUserState() {
        return userState;
    }
}

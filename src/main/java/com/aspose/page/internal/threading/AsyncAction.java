package com.aspose.page.internal.threading;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

/**
 * Base class for actions that can be invoked directly or asynchronously.
 *
 * <ol>
 *   <li>{@link #execute(Object)} — the action itself.</li>
 *   <li>{@link #executeAsync(Object, AsyncState)} — starts an asynchronous invocation of the action.</li>
 *   <li>{@link #continueWith(AsyncResult)} — completes an asynchronous invocation.</li>
 * </ol>
 */
public abstract class AsyncAction extends DelegateBase {
    /** The action itself. */
    public abstract void execute(Object state);

    /**
     * Starts an asynchronous invocation of {@link #execute(Object)}.
     *
     * @param state application state passed through
     * @param asyncState async state to associate with the returned result
     * @return the async result of the invocation
     */
    public final AsyncResult executeAsync(final Object state, final AsyncState asyncState) {
        // The operation keeps the state argument, so the deferred run calls execute with exactly
        // the value passed here.
        final AsyncOperation asyncOperation = new AsyncOperation(this, asyncState, state) {
            @Override
            public void execute() {
                AsyncAction.this.execute(state);
            }
        };
        // Pass the returned result to continueWith to complete this invocation.
        return AsyncInvoker.start(asyncOperation);
    }

    /**
     * Completes an asynchronous invocation.
     *
     * @param asyncResult the result returned from {@link #executeAsync(Object, AsyncState)}
     */
    public final void continueWith(AsyncResult asyncResult) {
        // Give this only a result returned by executeAsync; it goes to AsyncInvoker together with
        // this action.
        AsyncInvoker.finish(this, asyncResult);
    }
}

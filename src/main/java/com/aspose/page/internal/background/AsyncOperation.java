package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.threading.CallContext;
import com.aspose.page.internal.threading.ScheduledAction;

/**
 * The AsyncOperation class tracks the lifetime of an asynchronous operation. It
 * hosts methods that post callbacks to its context and complete it
 */
public final class AsyncOperation {
    private CallContext synchronizationContext;
    private Object userSuppliedState;
    /**
     * Set once, by setOperationCompleted. After that, post and postOperationCompleted both throw.
     */
    private boolean completed;

    AsyncOperation(CallContext context, Object state)
    {
        synchronizationContext = context;
        userSuppliedState = state;
        // This onExit is paired with one onEnter: in setOperationCompleted, or in finalize if the
        // operation is dropped before completing.
        context.onExit();
    }

    @Override protected void finalize() throws Throwable {
        if(!completed && synchronizationContext != null)
            synchronizationContext.onEnter();
        super.finalize();
    }

    public CallContext getSynchronizationContext()
    {
        return synchronizationContext;
    }

    public Object getUserSuppliedState()
    {
        return userSuppliedState;
    }

    public void setOperationCompleted()
    {
        // A second call throws, so onEnter runs at most once on this path.
        if (completed)
            throw new ExceptionBase("This task is already completed. Multiple call to OperationCompleted is not allowed.");
        synchronizationContext.onEnter();
        completed = true;
    }

    public void post(ScheduledAction d, Object arg)
    {
        if (d == null)
            throw new ArgumentNullException("d");
        if (completed)
            throw new ExceptionBase("This task is already completed. Multiple call to Post is not allowed.");

        synchronizationContext.dispatch(d, arg);
    }

    /**
     * Method ends an asynchronous operation created by
     * AsyncOperationManager.createOperation. If this is called twice on the same
     * AsyncOperation object it will throw an exception.
     *
     * @param d      A delegate that represents the operation to invoke.
     * @param arg  A state container for application-specific data.
     */
    public void postOperationCompleted(ScheduledAction d, Object arg)
    {
        if (d == null)
            throw new ArgumentNullException("d");

        if (completed)
            throw new ExceptionBase("This task is already completed. Multiple call to PostOperationCompleted is not allowed.");

        // Order matters here: post must run while completed is still false, because marking the
        // operation complete first would make post throw.
        post(d, arg);
        setOperationCompleted();
    }
}

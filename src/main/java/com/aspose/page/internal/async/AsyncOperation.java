/*
 * Base for work run by AsyncInvoker: subclasses supply execute, and the invoker uses the owner to
 * record a RuntimeException thrown from it. Callback and state are fixed at construction and
 * exposed only through getters.
 */
package com.aspose.page.internal.async;

import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateType;

public abstract class AsyncOperation<T>
{
    private final DelegateType owner;
    private final AsyncState   callback;
    private final Object       state;

    protected AsyncOperation(DelegateType owner, AsyncState callback, Object state)
    {
        this.owner = owner;
        this.callback = callback;
        this.state = state;
    }

    protected abstract void execute();

    public AsyncState getCallback()
    {
        return callback;
    }

    public Object getState()
    {
        return state;
    }

    public DelegateType getOwner()
    {
        return owner;
    }
}

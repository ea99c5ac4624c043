package com.aspose.page.internal.background;

import com.aspose.page.internal.threading.CallContext;

/**
 * AsyncOperationManager hosts methods that gives us an access to the API that used
 * to control the lifetime of asynchronous operations. It allows us to create and get a context, and set
 * the context object that represents the current asynchronous operation
 */
public class AsyncOperationManager
{

    /**
     * Returns the current CallContext, creating and installing a new one when none is set yet.
     */
    public static CallContext getScheduler()
    {
        CallContext context = CallContext.getCurrent();
        if (context == null)
        {
            context = new CallContext();
            CallContext.setCurrent(context);
        }
        return CallContext.getCurrent();
    }

    /**
     * Set the context object that represents the current asynchronous operation
     *
     * @param context a scheduler
     */
    public static void setScheduler(CallContext context)
    {
        CallContext.setCurrent(context);
    }

    /**
     * state becomes the operation's user-supplied state, and the operation is bound to the context
     * from getScheduler.
     */
    public static AsyncOperation createOperation(Object state)
    {
        return new AsyncOperation(AsyncOperationManager.getScheduler(), state);
    }

}

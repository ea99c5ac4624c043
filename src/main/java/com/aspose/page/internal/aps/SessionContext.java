/*
 * Keeps a stack of contexts for each thread, each context holding one ApsNode. Creating a context
 * pushes it and makes it current for that thread. dispose removes the last stack entry and sets
 * current to the stack's peek, or to null once the stack is empty. Contexts are meant to be
 * disposed on their own thread, in reverse order of creation.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.runtime.Disposable;

public class SessionContext implements Disposable
{

    /**
     * Static but per thread, so each thread works with its own stack and its own current context.
     */
    static ThreadLocal<LinkedStack<SessionContext>> contextStack = new ThreadLocal<LinkedStack<SessionContext>>();

    static ThreadLocal<SessionContext> currentContext = new ThreadLocal<SessionContext>();


    private ApsNode node;

    private static LinkedStack<SessionContext> getOrCreateStack()
    {
        LinkedStack<SessionContext> list;
        // Reuses this thread's stack, creating and storing one on first use.
        if (contextStack != null && (list = contextStack.get()) != null)
            return contextStack.get();
        if (contextStack == null)
            contextStack = new ThreadLocal<LinkedStack<SessionContext>>();
        contextStack.set(list = new LinkedStack<SessionContext>());
        return list;
    }

    public SessionContext(ApsNode node)
    {
        getOrCreateStack().add(this);
        currentContext.set(this);

        this.node = node;
    }

    public ApsNode getNode()
    {
        return node;
    }

    public static SessionContext current()
    {
        return currentContext.get();
    }

    @Override
    public void dispose()
    {
        // Cleared first, so current() returns null once the last context is removed.
        currentContext.set(null);
        getOrCreateStack().removeLast();

        // dispose always removes the last entry, even if a different context is the one being
        // disposed.
        if (getOrCreateStack().size() != 0)
            currentContext.set(getOrCreateStack().peek());
    }
}

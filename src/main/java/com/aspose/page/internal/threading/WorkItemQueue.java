package com.aspose.page.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs callbacks on pool threads (ThreadPool.QueueUserWorkItem). The pool threads are daemon
 * threads.
 */
public final class WorkItemQueue {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "WorkItemQueue");
            t.setDaemon(true);
            return t;
        }
    });

    private WorkItemQueue() {
    }

    /**
     * Queues the callback; it runs with a {@code null} state.
     */
    public static boolean enqueue(ContextCallbackWithArg callback) {
        return enqueue(callback, null);
    }

    /**
     * Queues the callback with the state.
     */
    public static boolean enqueue(final ContextCallbackWithArg callback, final Object state) {
        if (callback == null)
            throw new com.aspose.page.internal.runtime.ArgumentNullException("callBack");
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                callback.invoke(state);
            }
        });
        return true;
    }
}

package com.aspose.page.internal.threading;

/**
 * Runs callbacks on the pool threads.
 */
final class ContextCallbacks {
    private ContextCallbacks() {
    }

    /**
     * Queues the callback with the state on a pool thread.
     */
    static void run(ContextCallbackWithArg callback, Object state) {
        WorkItemQueue.enqueue(callback, state);
    }
}

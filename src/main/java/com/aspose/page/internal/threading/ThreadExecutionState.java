package com.aspose.page.internal.threading;

/**
 * A thread (the .NET Thread) with its execution context and compressed stack. The state of the
 * calling thread comes from {@link #current()}; a new state runs a work item on a new thread.
 */
public class ThreadExecutionState {
    private static final ThreadLocal<ThreadExecutionState> CURRENT = new ThreadLocal<ThreadExecutionState>() {
        @Override
        protected ThreadExecutionState initialValue() {
            return new ThreadExecutionState(Thread.currentThread());
        }
    };

    private final Thread thread;
    private ExecutionContext executionContext;
    private CompressedStack compressedStack;

    private ThreadExecutionState(Thread thread) {
        this.thread = thread;
    }

    /**
     * Creates the state of a new thread that runs the work item once started.
     */
    public ThreadExecutionState(final ThreadWorkItem workItem) {
        final ThreadExecutionState self = this;
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CURRENT.set(self);
                try {
                    workItem.execute();
                } catch (AbortException e) {
                    // an aborted thread ends quietly
                }
            }
        });
        this.thread.setDaemon(true);
    }

    /**
     * Gets the state of the calling thread.
     */
    public static ThreadExecutionState current() {
        return CURRENT.get();
    }

    /**
     * Gets the identifier of the thread.
     */
    public long getId() {
        return thread.getId();
    }

    public void start() {
        thread.start();
    }

    /**
     * Interrupts the thread if it waits or sleeps.
     */
    public void interrupt() {
        thread.interrupt();
    }

    /**
     * Stops the thread: it is interrupted and its work ends at the next wait.
     */
    public void cancel() {
        thread.interrupt();
    }

    /**
     * Blocks the calling thread for the milliseconds given, or until it is interrupted when the
     * time is negative (infinite).
     * @exception ThreadInterruptException The thread was interrupted.
     */
    public static void suspend(int millisecondsTimeout) {
        try {
            if (millisecondsTimeout < 0) {
                Object never = new Object();
                synchronized (never) {
                    while (true)
                        never.wait();
                }
            }
            Thread.sleep(millisecondsTimeout);
        } catch (InterruptedException e) {
            throw new ThreadInterruptException();
        }
    }

    /**
     * Blocks the calling thread for the milliseconds given.
     * @exception ThreadInterruptException The thread was interrupted.
     */
    public static void sleep(int millisecondsTimeout) {
        suspend(millisecondsTimeout);
    }

    /**
     * Gets the execution context of the thread, creating it on first use.
     */
    public ExecutionContext getExecutionContext() {
        if (executionContext == null)
            executionContext = new ExecutionContext();
        return executionContext;
    }

    void setExecutionContext(ExecutionContext value) {
        executionContext = value;
    }

    public CompressedStack getCompressedStack() {
        return compressedStack;
    }

    public void setCompressedStack(CompressedStack value) {
        compressedStack = value;
    }
}

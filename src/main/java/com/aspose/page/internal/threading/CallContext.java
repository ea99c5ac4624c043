/*
 * Keeps one CallContext per thread in a ThreadLocal, read and replaced through getCurrent,
 * setCurrent and clearCurrent. Each instance carries a cancelled flag that only cancel sets and
 * isCancelled reads. Actions run in one of two ways: invoke runs the action directly on the
 * calling thread, and dispatch wraps it in a ContextCallbackWithArg and hands it to
 * ContextCallbacks.run.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.NotImplementedException;

public class CallContext {

	private boolean cancelled;

	/**
	 * Each thread sees only its own value, and getCurrent returns null on a thread that has not
	 * called setCurrent.
	 */
	static ThreadLocal<CallContext> current = new ThreadLocal<CallContext>();


	public CallContext() {
	}

	CallContext(CallContext parent) {
        current.set(parent);
	}

	
	public static CallContext getCurrent() {
    	return current.get();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public CallContext child() {
		return new CallContext(this);
	}

	public int execute(final IntPtr[] delegateRef, final boolean allowRetry, final int length) {
		return doExecute(delegateRef, allowRetry, length);
	}

	protected static int doExecute(IntPtr[] delegateRef, boolean allowRetry, final int length) {
		throw new NotImplementedException();
	}

    public void onEnter() {
    }

    public void onExit() {
    }

    protected void cancel() {
    	cancelled = true;
    }


	/**
	 * The action gets asyncOp as its state argument, routed through ContextCallbacks.run rather
	 * than called directly.
	 */
	public void dispatch(final ScheduledAction action, final Object asyncOp) {
		ContextCallbacks.run(new ContextCallbackWithArg() {
			@Override
			public void invoke(Object state) {
				action.execute(state);
			}
		}, asyncOp);		
	}

	/**
	 * Runs synchronously on the calling thread, so any exception from execute reaches the caller.
	 */
	public void invoke(final ScheduledAction action, Object asyncOp) {
		action.execute(asyncOp);
	}

	public static void setCurrent(CallContext context) {
		current.set(context);
	}

	/**
	 * Removes the thread's entry instead of storing null; getCurrent then returns null again.
	 */
	public static void clearCurrent() {
		current.remove();
	}

}

package com.aspose.page.internal.threading;

/**
 * Represents a thread synchronization event that, when signaled, resets
 * automatically after releasing a waiting thread.
 * 
 */
public final class AutoResetEvent extends EventWaitHandle {

	/**
	 * Initializes a new instance of the AutoResetEvent class in automatic reset
	 * mode with the given initial state.
	 * 
	 * @param initialState Set to True to set a signaled or to False to set a
	 *                     non-signaled state.
	 */
	public AutoResetEvent(boolean initialState) {
		// Mode 0 ends up as the waiter count in the base handle, so each completed wait clears the
		// signal.
		super(initialState, EventResetMode.autoReset);
	}

}

package com.aspose.page.internal.threading;

/**
 * Represents a thread synchronization event that, when signaled, must be reset
 * manually. This class cannot be inherited.
 * 
 */
public final class ManualResetEvent extends EventWaitHandle {

	/**
	 * Initializes a new instance of the ManualResetEvent class in manual reset
	 * mode with the given initial state.
	 * 
	 * @param initialState Set to True to set a signaled or to False to set a
	 *                     non-signaled state.
	 */
	public ManualResetEvent(boolean initialState) {
		// Mode 1 makes the waiter count nonzero, so waits never clear the signal and only reset
		// clears it.
		super(initialState, EventResetMode.manualReset);
	}

}

/*
 * Event built on WaitHandle: set marks it signaled, wakes monitor waiters and counts down its
 * current latch, and reset clears the flag; both return true.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ArgumentException;

public class EventWaitHandle extends WaitHandle {

	/**
	 * Accepts only 0 or 1 and reports whether the mode is manual reset.
	 */
	static boolean parseResetMode(int mode) {

		if (mode < 0 || mode > 1) {
			throw new ArgumentException("mode");
		}

		return (mode == EventResetMode.manualReset);

	}

	public EventWaitHandle(boolean initialState, int mode) {
		signaled = initialState;
		// The mode goes into waiterCount, which resetIfSignaled reads to decide whether a wait
		// clears the signal.
		waiterCount = mode;
	}

	public EventWaitHandle(boolean initialState, int mode, String name) {
		this(initialState, mode);
	}

	public EventWaitHandle(boolean initialState, int mode, String name, boolean[] createdNew) {
		this(initialState, mode);
	}

	public boolean reset() {
		synchronized (lock) {
			signaled = false;
		}
		return true;
	}

	public boolean set() {

		synchronized (lock) {
			signaled = true;
			lock.notifyAll();
			this.getLatch().countDown();
		}
		return true;
	}

}

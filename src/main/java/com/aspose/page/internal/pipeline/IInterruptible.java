package com.aspose.page.internal.pipeline;

/**
 * Interface of stages whose threads can be interrupted.
 */
interface IInterruptible<T> {
	/**
	 * Wakes every thread of the stage from its indefinite sleep.
	 */
	public void interrupt();
}

/*
 * Flags of a stage, read and set across threads by pipes, trays and the pipeline.
 */
package com.aspose.page.internal.pipeline;

/**
 * Interface of stages keeping their state
 */
interface IStageState<T> extends IInterruptible<T> {
	/**
	 * Set once all the stage's threads have joined; the downstream tray then drains what the pipe
	 * still holds.
	 */
	public boolean isAborted();

	public void setAborted(boolean value);

	public boolean isFinished();

	public void setFinished(boolean value);

	public boolean isTerminated();

	public void setTerminated(boolean value);

}

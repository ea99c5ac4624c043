package com.aspose.page.internal.pipeline;

public interface ITransformNode<T> extends IPipeNode<T> {
	public Tray<T> getTray();// set by the executing pipeline in run time

	public void setTray(Tray<T> value);

	public Pipe<T> getPipe();

	/**
	 * Receives the output pipe; the stage calls this from its constructor.
	 */
	public void setPipe(Pipe<T> target);
}

/*
 * Worker for a transform node, which it wires at construction to read the input tray and write the
 * output pipe. The stage holds the flags its output pipe reads. As a downstream stage it is woken
 * by interrupting all its threads, and once they have joined it wakes the stage after it.
 */
package com.aspose.page.internal.pipeline;

class TransformStage<T> extends StageWorker<T> implements IStageState<T>, IDownstream<T>  {
	private final Tray<T> input;
	private final Pipe<T> output;
	private volatile boolean aborted = false;
	private volatile boolean finished = false;
	private volatile boolean terminated = false;

	TransformStage(ITransformNode<T> node, Tray<T> input,
			Pipe<T> output) {
		super(node);
		this.input = input;
		this.output = output;
		node.setTray(this.input);
		node.setPipe(this.output);
	}

	void onFinish() {
		output.interruptNext();
	}


	public boolean isAborted() {
		return aborted;
	}

	public void setAborted(boolean value) {
		aborted = value;
	}

	public boolean isFinished() {
		return finished;
	}
	
	public void setFinished(boolean value) {
		finished = value;
	}
	
	public boolean isTerminated() {
		return terminated;
	}
	
	public void setTerminated(boolean value) {
		terminated = value;
	}


	public void interrupt() {
		interruptThreads();
	}
}

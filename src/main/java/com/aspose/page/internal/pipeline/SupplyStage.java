/*
 * Worker for the supply node; it hands the output pipe to the node and holds the flags that pipe
 * reads. Once its threads have joined, it wakes the next stage so that stage sees the abort flag
 * and drains the pipe.
 */
package com.aspose.page.internal.pipeline;

class SupplyStage<T> extends StageWorker<T> implements IStageState<T> {
	private final Pipe<T> output;
	private volatile boolean aborted = false;
	private volatile boolean finished = false;
	private volatile boolean terminated = false;

	SupplyStage(ISupplyNode<T> node, Pipe<T> output) {
		super(node);
		this.output = output;
		node.setPipe(this.output);
	}

	void onFinish() {
		output.interruptNext();
	}

	public void interrupt() {
		interruptThreads();
	}

	public void setAborted(boolean value) {
		aborted = value;
	}

	public boolean isAborted() {
		return aborted;
	}

	public boolean isFinished(){
		return finished;
	}

	public void setFinished(boolean value) {
		finished = value;
	}

	@Override
	public boolean isTerminated() {
		return terminated;
	}

	public void setTerminated(boolean value) {
		terminated = value;
	}

}

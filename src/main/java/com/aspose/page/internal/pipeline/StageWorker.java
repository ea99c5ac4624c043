/*
 * Runs one node on a set of threads. startThreads starts min(requested, node limit) threads, all
 * running the same node instance. joinThreads blocks until each has ended, then marks the stage
 * aborted and runs the onFinish hook. Pipeline.execute starts every worker before joining any of
 * them.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedList;

@SuppressWarnings("rawtypes")
abstract class StageWorker<T> {
	private final IPipeNode<T> node;
	private final LinkedList<Thread> threads = new LinkedList<Thread>();

	StageWorker(IPipeNode<T> node) {
		this.node = node;
	}

	@SuppressWarnings("unchecked")
	void startThreads(int threadCount) {
		TraceLog.log("started", this);
		if (threadCount > node.getMaxThreadCount()) {
			TraceLog.log(StringFormatter.format(
							"tried to run {0} threads of {1}, but limited to {2} by node's MaxThreadCount property value",
							new Object[] { threadCount, node.getClass().getSimpleName(),
							node.getMaxThreadCount() }), this);
		}
		for (int index = 0; index < Math
				.min(threadCount, node.getMaxThreadCount()); index++) {
			Thread thread = new Thread(node);
			// Registration happens before start, so the node learns each id before that thread
			// runs.
			node.registerThread(thread.getId());
			threads.add(thread);
			thread.start();
		}
	}

	void joinThreads() throws java.lang.InterruptedException {
		for (Thread thread : threads) {
			thread.join();
		}

		// The abort flag lets the downstream tray take the rest of the pipe and then report end of
		// input; onFinish wakes that tray.
		if (this instanceof IStageState) {
			((IStageState)this).setAborted(true);
		}

		onFinish();
		TraceLog.log("terminated", this);
	}

	void onFinish() {

	}

	void interruptThreads() {
		for (Thread thread : threads) {
			thread.interrupt();
		}
	}

	void releaseNode() {
		if (this.node instanceof Disposable)
			((Disposable) this.node).dispose();
	}
}

/*
 * Validated settings for one stage: node, requested thread count and pipe capacity. A null node or
 * a count or size that is not positive is rejected with IllegalArgumentException. Pipeline.execute
 * uses the pipe size as the capacity of the stage's output pipe and passes the thread count to
 * startThreads.
 */
package com.aspose.page.internal.pipeline;

class StageConfig<T> {
	private final IPipeNode<T> node;
	private int threadCount = 1;
	private int pipeSize = Integer.MAX_VALUE;

	StageConfig(IPipeNode<T> node, int threadCount, int pipeSize) {
		if (node == null) {
			throw new IllegalArgumentException(
					"Invalid node agrument value: null.");
		}
		if (threadCount <= 0) {
			throw new IllegalArgumentException(
					"Invalid threadCount agrument value: " + threadCount);
		}
		if (pipeSize <= 0) {
			throw new IllegalArgumentException(
					"Invalid pipeSize agrument value: " + pipeSize);
		}
		this.node = node;
		this.threadCount = threadCount;
		this.pipeSize = pipeSize;
	}

	IPipeNode<T> getNode() {
		return node;
	}

	int getThreadCount() {
		return threadCount;
	}

	int getPipeSize() {
		return pipeSize;
	}

}

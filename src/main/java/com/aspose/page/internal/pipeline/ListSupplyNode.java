/*
 * Feeds list elements into its pipe, each keyed by its list position. A lock-guarded counter lets
 * several threads share the list without taking the same index twice. Every thread terminates the
 * pipe when it stops, whether it ran out of items, saw the pipe finished or terminated, or hit an
 * exception.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.runtime.StringFormatter;

import java.util.List;

public class ListSupplyNode<T> implements ISupplyNode<T> {
	private final Object lock = new Object();
	private final List<T> items;
	private volatile int indexCounter = 0;
	private Pipe<T> pipe;

	public Pipe<T> getPipe() {
		return pipe;
	}

	public void setPipe(Pipe<T> value) {
		pipe = value;
	}

	/**
	 * No limit, so the stage's configured thread count applies as given.
	 */
	public int getMaxThreadCount() {
		return Integer.MAX_VALUE;
	}

	public void registerThread(long id) {
	}

	public ListSupplyNode(List<T> items) {
		if (items == null) {
			throw new IllegalArgumentException("List arguments is null.");
		}
		this.items = items;
	}

	public void run() {
		if (pipe == null) {
			throw new IllegalArgumentException("Pipe not specified.");
		}
		try {
			TraceLog.log("started", this);
			while (!pipe.isTerminated() && !pipe.isFinished()) {
				int index = nextIndex();
				// Each thread exits on its own first index past the end, so with 3 items the
				// fourth index taken stops a thread.
				if (index >= items.size()) {
					return;
				}
				pipe.add(new IndexRange(index), this.items.get(index), StringFormatter
						.format("supplied element with key {0}", new Object[] { index }),
						this);
			}

		} catch (Exception ex) {
			pipe.fail(ex);// the exception is sent to the pipe instead of failing the thread
		} finally {
			pipe.terminate();
			TraceLog.log("terminated", this);
		}
	}

	private int nextIndex() {
		synchronized (lock) {
			return indexCounter++;
		}
	}
}

/*
 * Bounded pipe whose producers wait by sleeping until they are interrupted. An item is stored only
 * while its range start lies in the current batch window. Once capacity items are held, the
 * reading stage is interrupted so it can drain them. A producer outside the window that finds the
 * pipe empty opens the next batch.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.runtime.StringFormatter;

public final class BlockingPipe<T> extends Pipe<T> {
	private final Object lock = new Object();

	BlockingPipe(int capacity, Pipeline<T> owner) {
		super(capacity, owner);

	}

	BlockingPipe(Pipeline<T> owner) {
		super(owner);
	}

	// followed by Put to the Tray
	public void add(IndexRange range, T val) {
		add(range, val, null);
	}

	public void add(IndexRange range, T val, String message) {
		add(range, val, message, null);
	}

	public void add(IndexRange range, T val, String message, Object source) {
		while (true) {
			if (this.isFinished()) {
				TraceLog.log("abnormally terminated at Add() method", this);
				return;
			}
			try {
				// state-driver loop
				synchronized (lock) {
					if (getNext() == null || withinBatch(range.getStart())) {
						if (!StringFormatter.isNullOrEmpty(message)
								&& source != null) {
							TraceLog.log(message, source);
						}
						put(range.getEnd(), val);
						if (getNext() == null || size() < getCapacity()) {
							return;
						}

						interruptNext();

						try {
							TraceLog.log("suspended at Add() method when filled up the pipe", this);
							// The item is already stored, so waking from this sleep ends the call
							// instead of retrying.
							Thread.sleep(Long.MAX_VALUE);
						} catch (InterruptedException e) {
							TraceLog.log("resumed at Add() method", this);
							return;
						}
					}
	
					// With capacity 10, a start of 11 waits until the pipe drains, then the batch
					// is bumped so starts up to 20 pass.
					if (size() == 0) {
						TraceLog.log("incremented batch number", this);
						advanceBatch();
						continue;
					}
				}
				TraceLog.log("suspended at Add() method", this);
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
				TraceLog.log("resumed at Add() method", this);
			}
		}
	}
}

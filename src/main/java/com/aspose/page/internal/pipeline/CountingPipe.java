/*
 * Pipe variant that serializes producers through an EntryCounter barrier instead of a monitor.
 * Each attempt marks an entry and stores the item if its range start lies in the current batch
 * window. After a successful mark, every path out of the attempt releases the entry. It never
 * waits after a store when the pipe fills. A producer outside the window advances the batch if the
 * pipe is empty, or otherwise wakes the next stage and suspends until interrupted.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.threading.StateConstants;
import com.aspose.page.internal.threading.ThreadExecutionState;
import com.aspose.page.internal.threading.ThreadInterruptException;

final class CountingPipe<T> extends Pipe<T> {
	private final EntryCounter counter = new EntryCounter();

	CountingPipe(int capacity, Pipeline<T> owner) {
		super(capacity, owner);

	}

	CountingPipe(Pipeline<T> owner) {
		super(owner);
	}

	// followed by Put to the Tray
	public void add(IndexRange range, T val) {
		add(range, val, null);
	}

	public void add(IndexRange range, T val, String message) {
		add(range, val, message, null);
	}

	EntryCounter getCounter() {
		return counter;
	}

	public void add(IndexRange range, T val, String message, Object source) {
		while (true) {
			try {
				// An interrupt while waiting at the barrier simply restarts the attempt without
				// releasing anything.
				counter.markEntry();
			} catch (ThreadInterruptException e) {
				TraceLog.log("resumed at Add() method", this);
				continue;
			}
			// state-driver loop
			if (getNext() == null || withinBatch(range.getStart())) {
				if (!StringFormatter.isNullOrEmpty(message)
						&& source != null) {
					TraceLog.log(message, source);
				}
				put(range.getEnd(), val);
				break;
			}
			if (size() == 0) {
				advanceBatch();
				counter.releaseEntry();
				continue;

			}
			counter.releaseEntry();
			if (getNext() == null) {
				return;
			}
			interruptNext();
			try {
				TraceLog.log("suspended at Add() method", this);
				ThreadExecutionState.suspend(StateConstants.unsetValue);
			} catch (ThreadInterruptException e) {
				TraceLog.log("resumed at Add() method", this);
			}
		}
		counter.releaseEntry();
	}
}

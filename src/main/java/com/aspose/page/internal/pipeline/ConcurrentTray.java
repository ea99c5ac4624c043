/*
 * Input queue shared by all threads of a transform stage. Under one lock, a thread takes the next
 * queued item, numbered by a running counter. When the queue is empty, it pulls the whole upstream
 * pipe in once that pipe is full or its writer is aborted. A result of (-1, null) means end of
 * input.
 */
package com.aspose.page.internal.pipeline;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.Map;

public final class ConcurrentTray<T> extends Tray<T> {
	private final Object lock = new Object();
	private volatile int counter = 0;
	private final LinkedList<Long> threadIds = new LinkedList<Long>();

	public ConcurrentTray(BlockingPipe<T> pipe) {
		super(pipe);
	}

	@Override
	public Map.Entry<Integer, T> dequeue() {
		long tid = Thread.currentThread().getId();
		while (true) {
			try {
				if (this.isFinished()) {
					TraceLog.log("abnormally terminated at Dequeue() method",	this);
					return new AbstractMap.SimpleEntry<Integer, T>(-1, null);
				}
				synchronized (lock) {
					if (this.size() > 0) {
						if (!threadIds.contains(tid)) {
							threadIds.add(tid);
						}
						return new AbstractMap.SimpleEntry<Integer, T>(++counter, this.poll());
					}

					if (isAborted()) {
						return new AbstractMap.SimpleEntry<Integer, T>(-1, null);
					}

					if (!tryConsume()) {
						if (isAborted()) {
							return new AbstractMap.SimpleEntry<Integer, T>(-1, null);
						}
						if (threadIds.contains(tid)) {
							// A thread that found nothing leaves the active set, and the last one
							// out wakes the stage writing the pipe, whose producers sleep in add.
							if (threadIds.remove((Long) tid)) {
								if (threadIds.size() == 0) {
									interruptStage();
								}
							}
						}
					} else {
						// Wakes the other consumer threads of this stage, since the queue may now
						// hold items.
						interruptNext();
						continue;
					}
				}
				TraceLog.log("suspended at Dequeue() method", this);
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
				TraceLog.log("resumed at Dequeue() method", this);
			}
		}
	}
}

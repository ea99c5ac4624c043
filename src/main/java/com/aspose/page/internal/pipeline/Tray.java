/*
 * Per-stage input queue filled from the upstream pipe. tryConsume pulls the whole pipe in when it
 * is full or its writer is marked aborted, and keeps that abort flag for isAborted. Subclasses
 * define dequeue.
 */
package com.aspose.page.internal.pipeline;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public abstract class Tray<T> {
	private final Queue<T> items;
	private final Pipe<T> pipe;
	private boolean aborted;

	public Tray(Pipe<T> pipe) {
		this.pipe = pipe;
		items = new LinkedList<T>();
	}

	protected T poll(){
			return items.poll();
	}

	protected int size () {
		return items.size();
	}

	protected void interruptStage(){
		pipe.interruptStage();
	}

	protected void interruptNext(){
		pipe.interruptNext();
	}

	void offer(T item) {
		items.offer(item);
	}

	protected boolean tryConsume(){
		// Cached here so a later empty dequeue can report end of input without asking the pipe
		// again.
		aborted = pipe.isAborted();
		if (pipe.isFull() || aborted) {
			pipe.consumeTo(this);
			return true;
		}
		return false;
	}

	protected boolean isAborted() {
		return aborted;
	}

	protected boolean isFinished () {
		return pipe.isFinished();
	}

	public abstract Map.Entry<Integer, T> dequeue();
}

/*
 * Base of the buffers between stages. Items sit in a TreeMap keyed by index, so getItems and
 * consumeTo yield them in key order. A batch window of capacity times batch number limits which
 * range starts subclasses accept. link binds the pipe to the stage that writes it (state) and the
 * stage that reads it (next). The finished, aborted and terminated queries, interruptStage and
 * terminate all go to the writer stage.
 */
package com.aspose.page.internal.pipeline;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public abstract class Pipe<T> {
	/**
	 * Static, so key numbering is serialized across all pipes, though each pipe keeps its own
	 * counter.
	 */
	private static final Object lock = new Object();
	private final Pipeline<T> owner;
	private volatile int keyCounter = 0;
	private volatile int batchNumber = 1;
	private int capacity = Integer.MAX_VALUE;
	private final TreeMap<Integer, T> items = new TreeMap<Integer, T>();
	private IStageState<T> state;
	private IDownstream<T> next;

	Pipe(int capacity, Pipeline<T> owner) {
		this(owner);
		this.capacity = capacity;
	}

	Pipe(Pipeline<T> owner) {
		this.owner = owner;
	}

	protected int getCapacity() {
		return capacity;
	}

	IDownstream<T> getNext() {
		return next;
	}

	void link(IStageState<T> state, IDownstream<T> next) {
		this.state = state;
		this.next = next;
	}

	// will not get called by SupplyNode
	public IndexRange nextKey() {
		synchronized (lock) {
			return new IndexRange(++keyCounter);
		}
	}

	protected void put(int key, T tray) {
		// A duplicate key replaces the earlier item, so only one of them reaches the tray.
		items.put(key, tray);
	}

	protected int size() {
		return items.size();
	}

	boolean isFull() {
		return items.size() >= capacity;
	}

	void resetBatch() {
		items.clear();
		advanceBatch();
	}

	protected boolean withinBatch(int index) {
		// With capacity 5, batch 1 admits starts up to 5 and batch 2 up to 10.
		return index <= capacity * batchNumber;
	}

	protected void advanceBatch() {
		batchNumber++;
	}

	// followed by Put to the Tray
	public abstract void add(IndexRange range, T val);

	public abstract void add(IndexRange range, T val, String message);

	public abstract void add(IndexRange range, T val, String message,
			Object source);

	public List<T> getItems() {
		return new LinkedList<T>(items.values());
	}

	void consumeTo(Tray<T> target) {
		TraceLog.log("consumed " + items.values().size() + " elements", target);
		for (T item : items.values()) {
			target.offer(item);
		}
		// Clearing empties the pipe, so an isFull check is false until producers refill it to
		// capacity.
		items.clear();
	}

	public void fail(Exception exc) {
		owner.fail(exc);
	}

	void interruptStage() {
		state.interrupt();
	}

	void interruptNext() {
		if (next != null) {
			next.interrupt();
		}
	}


	boolean isAborted() {
		return state.isAborted();
	}

	public boolean isFinished() {
		return state.isFinished();
	}

	public boolean isTerminated() {
		return state.isTerminated();
	}

	/**
	 * Marks the writer stage terminated and interrupts its threads so any sleeping producer
	 * rechecks its loop.
	 */
	public void terminate() {
		state.setTerminated(true);
		interruptStage();
	}

}

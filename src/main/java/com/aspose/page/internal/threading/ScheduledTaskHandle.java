package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.IntPtr;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskHandle {
	
	/**
	 * A handle of -1 means nothing is scheduled.
	 */
	private IntPtr handle;
	private WaitHandle task = null;
	private ThreadExecutionState watcher = null;

	public ScheduledTaskHandle() {
		this.handle = new IntPtr(-1L);
	}
	
	public ScheduledTaskHandle(WaitHandle task) {
		this();
		this.task = task;
	}
	
	// package visibility
	void setHandle(IntPtr handle) {
		this.handle = handle;
	}

	// package visibility
	void setTask(WaitHandle task) {
		this.task = task;
	}

	// package visibility
	void setWatcher(ThreadExecutionState watcher) {
		this.watcher = watcher;
	}

	public boolean cancel(WaitHandle task) {
		boolean result = false;

		// A ScheduledFuture is cancelled, with interruption allowed, and the watcher of the wait
		// handle is stopped. The handle and task are reset either way, and false means nothing was
		// cancelled.
		if (handle!=null && handle.getHandle().getFuture() instanceof ScheduledFuture) {
			result = ((ScheduledFuture)handle.getHandle().getFuture()).cancel(true);
		}
		if (watcher != null) {
			watcher.cancel();
			result = true;
		}
			
		handle = new IntPtr(-1L);
		this.task = null;
		this.watcher = null;
		return result;
	}}

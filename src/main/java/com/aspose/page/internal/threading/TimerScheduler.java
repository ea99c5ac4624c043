package com.aspose.page.internal.threading;

import com.aspose.page.internal.buffers.BufferHandle;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.TimeoutValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Every task scheduled with a wait handle gets a watcher thread, kept in timers until its task
 * completes or its handle is cancelled.
 */
class TimerScheduler extends ScheduledThreadPoolExecutor {

	private HashMap<CallbackTask, ThreadExecutionState> timers = new HashMap<CallbackTask, ThreadExecutionState>(1000);
	
	public TimerScheduler(int corePoolSize) {
		super(corePoolSize);
	}

	public ScheduledTaskHandle scheduleTask(WaitHandle toWaitOn, ContextFlagCallback callback, Object callbackArgument,
			int dueTime, boolean approximate) {
		return scheduleTask(toWaitOn, callback, callbackArgument, (long) dueTime, approximate);
	}

	public ScheduledTaskHandle scheduleTask(WaitHandle toWaitOn, ContextFlagCallback callback, Object callbackArgument,
			long dueTime, boolean approximate) {
		if (dueTime < -1)
			throw new ArgumentOutOfRangeException("millisecondsTimeOutInterval", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");

		CallbackTask task = new CallbackTask(callback, true, callbackArgument);
		ScheduledFuture future = null;
		
		// If approximate is false and dueTime is positive, the task repeats at a fixed rate using
		// dueTime as both delay and period. A dueTime of -1 is infinite, so it never runs on time.
		// Otherwise it runs once.
		if (!approximate && dueTime > 0) {
			future = scheduleAtFixedRate(task, dueTime, dueTime, TimeUnit.MILLISECONDS);
		} else if (dueTime != -1) {// one shot call
			future = schedule(task, dueTime, TimeUnit.MILLISECONDS);
		}

		ThreadExecutionState watcher = null;
		if (toWaitOn != null) {
			watcher = registerTimer(task,toWaitOn);
		}

		ScheduledTaskHandle taskHandle = new ScheduledTaskHandle();
		// The handle stores the future wrapped by BufferHandle as a 64-bit value, along with the
		// wait handle and its watcher.
		taskHandle.setHandle(new IntPtr(BufferHandle.wrap(future)));
		taskHandle.setTask(toWaitOn);
		taskHandle.setWatcher(watcher);
		
		return taskHandle;

	}

	/**
	 * oneShot is passed as approximate, so true selects a single run.
	 */
	public ScheduledTaskHandle scheduleTask(WaitHandle handle, ContextFlagCallback callback, Object callbackArgument,
			TimeoutValue dueTime, boolean oneShot) {
		long time = (long) dueTime.getMilliseconds();
		// Only -1 through 2^31 - 1 ms is accepted. For example, 2147483648 ms is rejected.
		if (time < -1L) {
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		} else if (time > 2147483647L) {
			throw new ArgumentOutOfRangeException("timeout", "Argument must be less than or equal to 2^31 - 1 milliseconds.");
		}
		return this.scheduleTask(handle, callback, callbackArgument, time, oneShot);
	}
	
	/**
	 * Each time the handle is signaled, the watcher runs the task with flag false, until the task
	 * reports completion or the watcher is cancelled, and its entry is removed.
	 */
	private ThreadExecutionState registerTimer(final CallbackTask task, final WaitHandle waitHandle){
		ThreadWorkItem workItem = new ThreadWorkItem() {

			@Override
			public void execute() {
				while(task!=null)
				{
					if(waitHandle!=null && !task.isCompleted() && !Thread.currentThread().isInterrupted())
					{
						try {
							waitHandle.waitOne();
						} catch (ThreadInterruptException e) {
							break; // cancelled while waiting
						}
						task.setFlag(false);
						task.run();
					}
					else
						break;						
				}
				if(task!=null){
					synchronized (timers) {
						timers.remove(task);
					}
				}
			}
		};
		
		ThreadExecutionState executionState = new ThreadExecutionState(workItem);
		synchronized (timers) {
			timers.put(task, executionState);
		}
		executionState.start();
		return executionState;
	}
	
	
	
	@Override
	protected void finalize() {
		Collection<ThreadExecutionState> executionStates = timers.values();
		for(ThreadExecutionState eState : executionStates)
		{
			eState.cancel();
		}
		timers.clear();
		super.finalize();
	}	
}

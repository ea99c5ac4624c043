/*
 * Runs a user work handler through AsyncInvoker and routes progress and completion back through an
 * AsyncOperation tied to the caller's CallContext. runWorkerAsync stores that operation as
 * currentTask and starts a WorkStep whose body, runAndReport, raises the do-work event, captures
 * any exception and passes the outcome to finishWork. finishWork posts a completion callback that
 * clears currentTask, marks the worker ended and raises the completed event. Each public EventHub
 * field installs a relay into the package-level handler field that the matching on* method calls.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.async.AsyncAction;
import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.helpers.EventHub;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.threading.ScheduledAction;

/**
 * BackgroundWorker hosts runWorkerAsync that let us run asynchronous operation
 * on a background thread. It supports such methods as runWorkerAsync, reportsProgress
 * that provides users percentage complete information, and cancelAsync that allows us
 * cancelling an operation.
 */
public class BackgroundWorker {

	/**
	 * Set by cancelAsync and cleared in finishWork. Nothing here stops the work, so the do-work
	 * handler must poll getCancellationPending itself.
	 */
	private boolean cancellationPending;
	/**
	 * Non-null from runWorkerAsync until the completion callback runs. It drives isBusy and
	 * decides whether progress is posted through the operation or raised directly.
	 */
	private AsyncOperation currentTask;
	private boolean reportsProgress = false;
	private boolean supportsCancellation = false;
	/**
	 * Becomes true in a run's completion callback and is reset by the next runWorkerAsync. While
	 * it is true, reportProgress throws.
	 */
	private boolean workerEnded = false;

	/**
	 * This field has no initializer, so the value that ItemChangeHub's constructor stores during
	 * the doWorkEvent initializer is kept. An initializer placed after that field would overwrite
	 * it.
	 */
	ItemChangeHandler doWorkHandler;
	public final EventHub<ItemChangeHandler> doWorkEvent = new ItemChangeHub(this);

	public boolean getCancellationPending() {
		return cancellationPending;
	}

	/**
	 * Method returns true if the background operation is processing, otherwise false
	 */
	public boolean isBusy() {
		return currentTask != null;
	}

	public boolean getReportsProgress() {
		return reportsProgress;
	}

	public void setReportsProgress(boolean value) {
		reportsProgress = value;
	}

	public boolean getSupportsCancellation () {
		return supportsCancellation;
	}

	public void setSupportsCancellation(boolean value) {
		supportsCancellation = value;
	}

	/**
	 * Method raises an exception if the cancellation is not supported.
	 * Method returns immediately if the background operation is not started
	 */
	public void cancelAsync() {
		// Support is checked before busy state, so even an idle worker throws when cancellation is
		// not supported.
		if (!supportsCancellation)
			throw new ExceptionBase("This background worker does not support cancellation.");

		if (!isBusy())
			return;

		// Only raises the flag. The running work decides whether and when to honour it.
		cancellationPending = true;
	}

	/**
	 * Method raises progressChanged event to provide current progress percentage information
	 */

    ProgressHandler progressHandler;
	/**
	 * Building this hub stores an EntryChangeRelay in progressHandler, which is declared above
	 * without an initializer so the relay is kept.
	 */
	public final EventHub<ProgressHandler> progressChangedEvent = new EntryChangeHub(this);

	public void reportProgress(int percentProgress) {
		reportProgress(percentProgress, null);
	}

	public void reportProgress(int percentProgress, Object userState) {
		if (!getReportsProgress())
			throw new ExceptionBase("This background worker does not report progress.");

		if (workerEnded)
			throw new ExceptionBase("The background worker has ended.");

		final ProgressChangedArgs args = new ProgressChangedArgs(percentProgress, userState);

		// With no run in progress the handler is called on the current thread. Otherwise the args
		// travel as post state and the CallContext dispatches the callback, which casts them back.
		if (currentTask == null) {
			onProgressChanged(args);
		} else {
			final BackgroundWorker worker = this;
			currentTask.post(new ScheduledAction() {
				@Override
				public void execute(Object state) {
					ProgressChangedArgs arg = CastHelper.cast(state, ProgressChangedArgs.class);
					worker.onProgressChanged(arg);
				}
			}, args);
		}
	}

	public void runWorkerAsync() {
		runWorkerAsync(null);
	}

	/**
	 * Method returns the assigned callback method to the event that raised on completion of background thread
	 */

    CompletedHandler completedHandler;
	/**
	 * Building this hub stores a ChangeRelay in completedHandler, which onRunWorkerCompleted then
	 * calls.
	 */
	public final EventHub<CompletedHandler> completedEvent = new ChangeHub(this);

	private void finishWork(Object state) {
		// State is the two-element array built by runAndReport: index 0 holds the
		// WorkCompletedArgs and index 1 holds the run's AsyncOperation.
		Object[] args = CastHelper.cast(state, Object[].class);
		final WorkCompletedArgs workArgs = CastHelper.cast(args[0], WorkCompletedArgs.class);
		AsyncOperation operation = CastHelper.cast(args[1], AsyncOperation.class);
		final BackgroundWorker worker = this;

        // postOperationCompleted dispatches the callback and then marks the operation completed.
        // Any later post or completion on that operation throws.
        operation.postOperationCompleted(new ScheduledAction() {
            @Override
            public void execute(Object state) {
                worker.currentTask = null;
                worker.workerEnded = true;
                worker.onRunWorkerCompleted(CastHelper.cast(state, WorkCompletedArgs.class));
            }
        }, workArgs);

        // Cleared right after posting, on the thread running finishWork. This can happen before
        // the posted completion callback has run.
        cancellationPending = false;
	}

	/**
	 * @param argument an argument of runWorkAsync method
	 */
    public void runWorkerAsync(Object argument)
    {
        // Only one run at a time: currentTask stays set until the previous run's completion
        // callback clears it.
        if (isBusy())
            throw new ExceptionBase("The background worker is busy.");

        // The worker itself becomes the operation's user state. Creating the operation calls
        // onExit on the current CallContext, and completing the operation calls onEnter on it.
        currentTask = AsyncOperationManager.createOperation(this);
        workerEnded = false;
        final BackgroundWorker worker = this;

        WorkStep runWorkStep = new WorkStep() {
            public void execute(Object state, AsyncOperation operation, ScheduledAction completion)
            {
                worker.runAndReport(state, operation, completion);
            }
        };

        // No AsyncState callback or caller state is passed, and the returned AsyncResult is
        // dropped, so endExecute is not called for this run.
        runWorkStep.beginExecute(argument, currentTask,
                new ScheduledAction() {
                    @Override
                    public void execute(Object state) { worker.finishWork(state); }
                }, null, null);
    }

	/**
	 * The caller should pass a dowork event delegate.
	 */
    protected void onDoWork(ValueChangedEventArgs eventArgs)
    {
        if (doWorkHandler != null)
            doWorkHandler.onItemChanged(this, eventArgs);
    }

	/**
	 * This method used to report progress information
	 */
    protected void onProgressChanged(ProgressChangedArgs args)
    {
        if (progressHandler != null)
            progressHandler.invoke(this, args);
    }

	/**
	 * This method is raised once the worker is complete.
	 */
    protected void onRunWorkerCompleted(WorkCompletedArgs args)
    {
        if (completedHandler != null)
            completedHandler.invoke(this, args);
    }


    private void runAndReport(Object argument, AsyncOperation operation, ScheduledAction completion)
    {
        Exception error = null;
        // The args are built from the run's argument, and their getNewValue after the handler
        // returns becomes the run's result.
        ValueChangedEventArgs doWorkEventArgs = new ValueChangedEventArgs(argument);

        try {
            onDoWork(doWorkEventArgs);
        }
        catch (Exception ex)
        {
            error = ex;
            // The enabled flag read below becomes the cancelled flag. Clearing it here means a
            // failed run reports its error with cancelled set to false.
            doWorkEventArgs.setEnabled(false);
        }

        Object[] completedState = new Object[] {
                new WorkCompletedArgs(doWorkEventArgs.getNewValue(), error, doWorkEventArgs.getEnabled()),
                operation
        };

        // completion is the callback created in runWorkerAsync, so this call hands the array to
        // finishWork.
        completion.execute(completedState);
    }

    /**
     * Delegate for a run's body. beginExecute captures the argument, operation and completion in
     * an AsyncAction started by AsyncInvoker, and endExecute finishes it.
     */
    abstract static class WorkStep extends DelegateBase
    {
        public abstract void execute(Object state, AsyncOperation operation, ScheduledAction completion);

        public final AsyncResult beginExecute(final Object argument, final AsyncOperation operation, final ScheduledAction completion, AsyncState mycallback, Object callerState)
        {
            final WorkStep self = this;

            AsyncAction async = new AsyncAction(self, mycallback, callerState) {
                @Override
                public void execute() {
                    // self stands for the WorkStep because this inside the anonymous class is the
                    // AsyncAction.
                    self.execute(argument, operation, completion);
                }
            };

            return AsyncInvoker.start(async);
        }

        public final void endExecute(AsyncResult asyncResult)
        {
            AsyncInvoker.finish(this, asyncResult);
        }
    }
}

/*
 * Runnable that passes its stored state and a boolean flag to a ContextFlagCallback, resetting the
 * flag to true after each run; completion is a separate flag set only through markCompleted.
 */
package com.aspose.page.internal.threading;

class CallbackTask implements Runnable {

	private ContextFlagCallback callback;
	private boolean flag = true;
	private Object state;
	private boolean completed = false;

	CallbackTask(ContextFlagCallback callback, boolean flag, Object state) {
		this.callback = callback;
		this.flag = flag;
		this.state = state;
	}

	@Override
	public void run() {
		if (callback!=null) {
			callback.invoke(state, flag);
			flag = true;
		}
	}

	void setFlag(boolean flag) {
		this.flag = flag;
	}


	public boolean isCompleted() {
		return completed;
	}

	public void markCompleted() {
		completed = true;
	}
}

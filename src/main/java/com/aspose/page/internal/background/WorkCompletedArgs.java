/*
 * Completion args for BackgroundWorker that add the work result; user state is always null because
 * the constructor passes null.
 */
package com.aspose.page.internal.background;

public class WorkCompletedArgs extends AsyncCompletedArgs {
    private Object result;


    public Object getResult() {
        // A stored error or a cancellation is thrown here before the result is returned.
        raiseIfError();
        return result;
    }


    public WorkCompletedArgs(Object result, Exception error, boolean cancelled) {
        super(error, cancelled, null);
        this.result = result;
    }

    public Object getUserState() {
        return super.getUserState();
    }
}

/*
 * Abstract delegate for list-change callbacks. Subclasses implement invoke, beginInvoke wraps one
 * invoke call in an AsyncAction started by AsyncInvoker, and endInvoke hands the returned
 * AsyncResult back to AsyncInvoker.finish.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.async.AsyncAction;
import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class ActionHandler extends DelegateBase {

  public abstract void invoke(Object sender, ListChangedEventArgs args);
 

  public final AsyncResult beginInvoke(final Object sender, final ListChangedEventArgs args,
    AsyncState callback, Object state)
  {
    AsyncAction action = new AsyncAction(this, callback, state) {
      @Override
      public void execute() {
        // Inside the anonymous AsyncAction a bare this is the action, so the outer qualifier is
        // needed to reach the handler's invoke.
        ActionHandler.this.invoke(sender, args);
      }
    };

    return AsyncInvoker.start(action);
  }

  public final void endInvoke(AsyncResult asyncResult)
  {
    AsyncInvoker.finish(this, asyncResult);
  }
 
}

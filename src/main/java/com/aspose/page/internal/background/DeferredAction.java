/*
 * Wraps an action callback so it can run asynchronously. schedule starts an AsyncOperation that
 * calls onAction with the sender and args captured at scheduling time. execute passes the
 * AsyncResult that schedule returned to AsyncInvoker.finish.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class DeferredAction extends DelegateBase {
   public abstract void onAction(Object sender, AsyncCompletedArgs args);

   public final AsyncResult schedule(final Object sender, final AsyncCompletedArgs args, AsyncState state, Object userState) {
      return AsyncInvoker.start(new AsyncOperation(this, state, userState) {
         @Override
         public void execute() {
            DeferredAction.this.onAction(sender, args);
         }
      });
   }

   public final void execute(AsyncResult result) {
      AsyncInvoker.finish(this, result);
   }
}

/*
 * Wraps an item-change callback so it can run asynchronously. scheduleItemChange starts an
 * AsyncOperation that calls onItemChanged with the captured sender and args. execute passes the
 * resulting AsyncResult to AsyncInvoker.finish.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class ItemChangeHandler extends DelegateBase {
   public abstract void onItemChanged(Object sender, ValueChangedEventArgs args);

   public final AsyncResult scheduleItemChange(final Object sender, final ValueChangedEventArgs args, AsyncState state, Object userState) {
      return AsyncInvoker.start(new AsyncOperation(this, state, userState) {
         @Override
         public void execute() {
            ItemChangeHandler.this.onItemChanged(sender, args);
         }
      });
   }

   public final void execute(AsyncResult result) {
      AsyncInvoker.finish(this, result);
   }
}

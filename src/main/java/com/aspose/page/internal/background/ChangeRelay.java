/*
 * Forwards a work-completed event to each CompletedHandler in the owning ChangeHub's entries, in
 * iteration order, with the same sender and args.
 */
package com.aspose.page.internal.background;

import java.util.Iterator;

class ChangeRelay extends CompletedHandler {
   final ChangeHub owner;

   ChangeRelay(ChangeHub owner) {
      this.owner = owner;
   }

   @Override
   public void invoke(Object sender, WorkCompletedArgs args) {
      Iterator iterator = this.owner.entries.iterator();

      while (iterator.hasNext()) {
         CompletedHandler handler = (CompletedHandler)iterator.next();
         handler.invoke(sender, args);
      }
   }
}

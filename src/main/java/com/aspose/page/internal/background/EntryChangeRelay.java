/*
 * Forwards a progress-changed event to each ProgressHandler in the owning EntryChangeHub's
 * entries, passing the same sender and args to each one.
 */
package com.aspose.page.internal.background;

import java.util.Iterator;

class EntryChangeRelay extends ProgressHandler {
   final EntryChangeHub owner;

   EntryChangeRelay(EntryChangeHub owner) {
      this.owner = owner;
   }

   @Override
   public void invoke(Object sender, ProgressChangedArgs args) {
      Iterator iterator = this.owner.entries.iterator();

      while (iterator.hasNext()) {
         ProgressHandler handler = (ProgressHandler)iterator.next();
         handler.invoke(sender, args);
      }
   }
}

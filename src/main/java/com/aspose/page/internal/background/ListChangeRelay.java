/*
 * Fans a list change out to each ActionHandler in the owning ChildListSet's entries. Its add,
 * remove and emptiness methods work on those same entries and send no notification.
 */
package com.aspose.page.internal.background;

import java.util.Iterator;

class ListChangeRelay extends ActionHandler {
   final ChildListSet owner;

   ListChangeRelay(ChildListSet owner) {
      this.owner = owner;
   }

   @Override
   public void invoke(Object sender, ListChangedEventArgs args) {
      Iterator iterator = this.owner.entries.iterator();

      while (iterator.hasNext()) {
         ActionHandler handler = (ActionHandler)iterator.next();
         handler.invoke(sender, args);
      }
   }

   public void addListener(ActionHandler handler) {
      this.owner.entries.add(handler);
   }

   public void removeListener(ActionHandler handler) {
      this.owner.entries.remove(handler);
   }

   public boolean isEmpty() {
      return this.owner.entries.isEmpty();
   }
}

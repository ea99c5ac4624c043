/*
 * Forwards a value-changed event to each ItemChangeHandler in the owning ItemChangeHub's entries,
 * passing the same sender and args to each one.
 */
package com.aspose.page.internal.background;

import java.util.Iterator;

class ItemChangeRelay extends ItemChangeHandler {
   final ItemChangeHub owner;

   ItemChangeRelay(ItemChangeHub owner) {
      this.owner = owner;
   }

   @Override
   public void onItemChanged(Object sender, ValueChangedEventArgs args) {
      Iterator iterator = this.owner.entries.iterator();

      while (iterator.hasNext()) {
         ItemChangeHandler handler = (ItemChangeHandler)iterator.next();
         handler.onItemChanged(sender, args);
      }
   }
}

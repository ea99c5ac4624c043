/*
 * Relays an item event to each ItemListener in the owning ItemListenerSet's entries. All of them
 * share one ValueEventArgs, so a later listener sees, and can overwrite, a value set by an earlier
 * one.
 */
package com.aspose.page.internal.background;

import java.util.Iterator;

class ItemEventRelay extends ItemListener {
   final ItemListenerSet owner;

   ItemEventRelay(ItemListenerSet owner) {
      this.owner = owner;
   }

   @Override
   public void onItemEvent(Object sender, ValueEventArgs args) {
      Iterator iterator = this.owner.entries.iterator();

      while (iterator.hasNext()) {
         ItemListener listener = (ItemListener)iterator.next();
         listener.onItemEvent(sender, args);
      }
   }

   /**
    * The handlers subscribed through the set.
    */
   @Override
   public ItemListener[] getListeners() {
      // Returns a fresh array; BindableList checks its length to decide availability.
      return (ItemListener[]) this.owner.entries.toArray(new ItemListener[0]);
   }
}

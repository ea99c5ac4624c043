/*
 * Holds a BindableList's item listeners and installs an ItemEventRelay as the list's
 * listBroadcaster. Every add and remove, whether through the typed methods or the DelegateBase and
 * Object entry points, compares the list's isAvailable before and after the change. This matters
 * because, without an explicit setting, availability depends on whether any listener is present,
 * and a change sends a reset.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.support.ListenerSet;
import com.aspose.page.internal.runtime.DelegateBase;

class ItemListenerSet extends ListenerSet {
   final BindableList owner;

   ItemListenerSet(BindableList owner) {
      this.owner = owner;
      this.owner.listBroadcaster = new ItemEventRelay(this);
   }

   /**
    * For example, with no explicit availability and a non-nullable item type, adding the first
    * listener makes the list available, so subscribers get a reset.
    */
   public void addListener(ItemListener listener) {
      boolean wasAvailable = this.owner.isAvailable();
      this.entries.add(listener);
      if (wasAvailable != this.owner.isAvailable()) {
         this.owner.notifyChange(0, -1);
      }

   }

   public void removeListener(ItemListener listener) {
      boolean wasAvailable = this.owner.isAvailable();
      this.entries.remove(listener);
      if (wasAvailable != this.owner.isAvailable()) {
         this.owner.notifyChange(0, -1);
      }

   }

   @Override
   public boolean isEmpty() {
      return this.entries.isEmpty();
   }

   @Override
   public void removeEntry(DelegateBase listener) {
      this.removeListener((ItemListener)listener);
   }

   @Override
   public void addEntry(DelegateBase listener) {
      this.addListener((ItemListener)listener);
   }

   @Override
   public void removeEntry(Object listener) {
      this.removeListener((ItemListener)listener);
   }

   @Override
   public void addEntry(Object listener) {
      this.addListener((ItemListener)listener);
   }
}

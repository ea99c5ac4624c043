/*
 * Holds a BindableList's list-change handlers and installs the relay that delivers the list's
 * changes to them.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.support.ListenerSet;

class ChildListSet extends ListenerSet<ActionHandler> {
   final BindableList owner;

   ChildListSet(BindableList owner) {
      this.owner = owner;
      this.owner.itemBroadcaster = new ListChangeRelay(this);
   }
}

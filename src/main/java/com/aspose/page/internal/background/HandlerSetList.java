/*
 * Holds a NotifyingSource's message handlers and installs a HandlerAdapter over them as the
 * source's handler.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.support.ListenerSet;

class HandlerSetList extends ListenerSet<MessageHandler> {
   final NotifyingSource owner;

   HandlerSetList(NotifyingSource owner) {
      this.owner = owner;
      this.owner.handler = new HandlerAdapter(this);
   }
}

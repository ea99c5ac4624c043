/*
 * Base for items that publish messages to subscribed handlers; BindableList hooks these.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.support.ListenerSet;

public abstract class NotifyingSource {
   protected MessageHandler handler;
   public ListenerSet<MessageHandler> handlers = new HandlerSetList(this);
}

package com.aspose.page.internal.runtime;

/**
 * A handler of an event (System.EventHandler): called with the sender and the event's data.
 */
public abstract class EventHandler extends DelegateBase
{
	public abstract void invoke(Object sender, EventArgs e);
}

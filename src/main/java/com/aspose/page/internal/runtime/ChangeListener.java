package com.aspose.page.internal.runtime;

/**
 * A handler of change events, called with the sender and the event's data.
 */
public interface ChangeListener
{
	void handleEvent(Object sender, EventArgs args);
}

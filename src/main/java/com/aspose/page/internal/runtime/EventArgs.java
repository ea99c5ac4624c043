package com.aspose.page.internal.runtime;

/**
 * The base of the data passed with an event (System.EventArgs).
 */
public class EventArgs
{
	/**
	 * An event that carries no data.
	 */
	public static final EventArgs Empty = new EventArgs();
}

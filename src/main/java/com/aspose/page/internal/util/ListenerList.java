package com.aspose.page.internal.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers registered for an event, in the order they were added.
 */
public class ListenerList<T>
{
	protected final List<T> handlers = new CopyOnWriteArrayList<T>();
}

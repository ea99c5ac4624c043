package com.aspose.page.internal.helpers;

import com.aspose.page.internal.support.ListenerSet;

/**
 * The base of an event of handlers of type T (a .NET event declaration): its entries are the
 * subscribed handlers.
 */
public abstract class EventHub<T> extends ListenerSet<T>
{
}

package com.aspose.page.internal.helpers;

/**
 * The base of an event of handlers of type T (a .NET event declaration).
 */
public abstract class EventHub<T>
{
}

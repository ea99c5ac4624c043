package com.aspose.page.internal.runtime;

/**
 * Decides whether an item is kept (Predicate&lt;T&gt;).
 */
public interface ItemFilter<T>
{
	boolean accept(T item);
}

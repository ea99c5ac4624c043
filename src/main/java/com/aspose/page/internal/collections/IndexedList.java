package com.aspose.page.internal.collections;

/**
 * A list of elements with access by index (IList&lt;T&gt;).
 */
public interface IndexedList<T> extends Collection2<T>
{
	T getItem(int index);

	void setItem(int index, T value);

	int indexOfItem(T item);

	void insertItem(int index, T item);

	void removeAt(int index);

	boolean isReadOnly();
}

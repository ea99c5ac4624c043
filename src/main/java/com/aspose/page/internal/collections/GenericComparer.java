package com.aspose.page.internal.collections;

import com.aspose.page.internal.objectcollections.ObjectComparer;

import java.util.Comparator;

/**
 * The default comparer of a type (Comparer&lt;T&gt;.Default): the natural order, null first.
 */
public final class GenericComparer<T> implements Comparator<T>
{
	private static final GenericComparer<Object> DEFAULT = new GenericComparer<Object>();

	private GenericComparer()
	{
	}

	@SuppressWarnings("unchecked")
	public static <T> GenericComparer<T> getDefault()
	{
		return (GenericComparer<T>) DEFAULT;
	}

	@Override
	public int compare(T a, T b)
	{
		return ObjectComparer.DEFAULT.compare(a, b);
	}
}

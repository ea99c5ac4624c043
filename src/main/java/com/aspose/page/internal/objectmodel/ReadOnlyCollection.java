package com.aspose.page.internal.objectmodel;

import com.aspose.page.internal.collection.ReadOnlyList;
import com.aspose.page.internal.collections.IndexedList;

/**
 * A read-only view of a list (ReadOnlyCollection&lt;T&gt;); see ReadOnlyList.
 */
public class ReadOnlyCollection<T> extends ReadOnlyList<T>
{
	public ReadOnlyCollection(IndexedList<T> list)
	{
		super(list);
	}
}

package com.aspose.page.internal.objectmodel;

import com.aspose.page.internal.collection.ReadOnlyList;
import com.aspose.page.internal.collections.ElementCodecList;

/**
 * A read-only view of a list (ReadOnlyCollection&lt;T&gt;); see ReadOnlyList.
 */
public class ReadOnlyCollection<T> extends ReadOnlyList<T>
{
	public ReadOnlyCollection(ElementCodecList<T> list)
	{
		super(list);
	}
}

package com.aspose.page.internal.objectcollections;

import com.aspose.page.internal.runtime.SystemArray;

/**
 * A sized collection of objects that can be copied into an array (ICollection).
 */
public interface ObjectCollection extends ObjectEnumerable
{
	int size();

	boolean isSynchronized();

	Object getSyncRoot();

	void copyTo(SystemArray array, int index);
}

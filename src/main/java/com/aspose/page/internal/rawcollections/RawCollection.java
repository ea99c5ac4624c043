package com.aspose.page.internal.rawcollections;

import com.aspose.page.internal.runtime.SystemArray;

/**
 * A collection of elements whose type is not known (ICollection).
 */
public interface RawCollection extends Iterable
{
	int size();

	boolean isSynchronized();

	Object getSyncRoot();

	void copyTo(SystemArray array, int index);

	RawEnumerator getRawEnumerator();
}

package com.aspose.page.internal.collections;

import com.aspose.page.internal.iteration.Traversable;
import com.aspose.page.internal.rawcollections.RawEnumerator;

public interface Enumerable<T> extends Traversable<T> {
	/**
	 * The returned Enumerator is Disposable, so callers should dispose it after use.
	 */
	Enumerator<T> getEnumerator();

	/**
	 * The enumerator of the non-generic sequence (IEnumerable.GetEnumerator): the same as
	 * getEnumerator.
	 */
	default RawEnumerator getRawEnumerator()
	{
		return getEnumerator();
	}
}

package com.aspose.page.internal.collections;

import com.aspose.page.internal.iteration.Traversable;

public interface Enumerable<T> extends Traversable<T> {
	/**
	 * The returned Enumerator is Disposable, so callers should dispose it after use.
	 */
	Enumerator<T> getEnumerator();
}

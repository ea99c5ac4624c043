/*
 * Combines a disposable resource with a cursor whose next returns the element type T.
 */
package com.aspose.page.internal.collections;

import com.aspose.page.internal.iteration.Cursor;
import com.aspose.page.internal.runtime.Disposable;

public interface Enumerator<T> extends Disposable, Cursor<T> {
	@Override
	T next();
}

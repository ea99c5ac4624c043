package com.aspose.page.internal.iteration;

import java.util.Iterator;

/**
 * An iterator that can be moved back before its first element (IEnumerator).
 */
public interface Cursor<T> extends Iterator<T>
{
	/**
	 * Positions the cursor before the first element again.
	 */
	void reset();
}

package com.aspose.page.internal.rawcollections;

import java.util.Iterator;

/**
 * An enumerator of elements whose type is not known (IEnumerator): an iterator that can be reset
 * before its first element.
 */
public interface RawEnumerator<T> extends Iterator<T>
{
	void reset();
}

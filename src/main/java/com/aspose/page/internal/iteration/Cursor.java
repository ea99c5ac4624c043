package com.aspose.page.internal.iteration;

import com.aspose.page.internal.rawcollections.RawEnumerator;

/**
 * An iterator that can be moved back before its first element (IEnumerator&lt;T&gt;).
 */
public interface Cursor<T> extends RawEnumerator<T>
{
}

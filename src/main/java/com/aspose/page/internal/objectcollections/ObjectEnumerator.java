package com.aspose.page.internal.objectcollections;

import com.aspose.page.internal.rawcollections.RawEnumerator;

/**
 * An enumerator over the elements of an array or collection of objects.
 */
public interface ObjectEnumerator extends RawEnumerator<Object>
{
}

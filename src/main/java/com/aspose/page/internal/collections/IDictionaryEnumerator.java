package com.aspose.page.internal.collections;

import com.aspose.page.internal.rawcollections.RawEnumerator;

/**
 * An enumerator over the entries of a non-generic dictionary (IDictionaryEnumerator): the current
 * entry, its key and its value.
 */
public interface IDictionaryEnumerator extends RawEnumerator
{
	KeyValuePair getCurrent();

	Object getCurrentKey();

	Object getCurrentValue();
}

package com.aspose.page.internal.objectcollections;

/**
 * A sequence of objects that hands out an ObjectEnumerator.
 */
public interface ObjectEnumerable extends Iterable
{
	ObjectEnumerator enumerator();
}

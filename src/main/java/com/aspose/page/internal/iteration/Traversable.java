package com.aspose.page.internal.iteration;

/**
 * A sequence that can be walked with for-each (IEnumerable).
 */
public interface Traversable<T> extends Iterable<T>
{
}

package com.aspose.page.internal.enumerables;

/**
 * A collection whose values can be walked with a value iterator.
 */
public interface ValueCollection<T> extends Iterable<T>
{
    ValueIterator<T> valueIterator();
}

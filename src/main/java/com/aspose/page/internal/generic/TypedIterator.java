package com.aspose.page.internal.generic;

import java.util.Iterator;

/**
 * An iterator over elements of one type, as the enumerators of the collections give.
 */
public interface TypedIterator<T> extends Iterator<T>
{
}

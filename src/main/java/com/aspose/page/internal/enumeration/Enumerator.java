package com.aspose.page.internal.enumeration;

/**
 * Walks the elements of a collection forward.
 */
public interface Enumerator
{
    boolean hasNext();

    /**
     * Moves past the next element without reading it.
     */
    void skip();

    Object next();
}

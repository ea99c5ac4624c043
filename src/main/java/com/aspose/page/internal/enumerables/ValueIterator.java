/*
 * Forwards hasNext, next and remove unchanged to the wrapped iterator, so it walks, ends, removes
 * and throws exactly as that iterator does, with no state of its own.
 */
package com.aspose.page.internal.enumerables;

import java.util.Iterator;

/**
 * Iterates the values of a collection through another iterator.
 */
public class ValueIterator<T> implements Iterator<T>
{
    private final Iterator<T> inner;

    public ValueIterator(Iterator<T> inner)
    {
        this.inner = inner;
    }

    @Override
    public boolean hasNext()
    {
        return inner.hasNext();
    }

    @Override
    public T next()
    {
        return inner.next();
    }

    @Override
    public void remove()
    {
        inner.remove();
    }
}

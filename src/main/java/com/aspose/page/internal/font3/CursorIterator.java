package com.aspose.page.internal.font3;

import com.aspose.page.internal.enumeration.Enumerator;

/**
 * Wraps an enumerator and forwards its operations.
 */
public class CursorIterator {
    private final Enumerator iterator;

    /**
     * The cursor keeps the given enumerator for its whole life, and every call below goes straight
     * to it.
     */
    public CursorIterator(Enumerator inner) {
        this.iterator = inner;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }


    public void skip() {
        iterator.skip();
    }

    public Object next() {
        return iterator.next();
    }

    // Exposes the underlying iterator to the subclass.
    protected Enumerator getIterator() {
        return iterator;
    }
}

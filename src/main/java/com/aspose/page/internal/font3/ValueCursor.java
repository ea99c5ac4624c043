/*
 * CursorIterator over a DictionaryEnumerator; getValue casts the inherited enumerator back to read
 * the current entry's value.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.enumeration.DictionaryEnumerator;

/**
 * Cursor that exposes the current entry's value.
 */
public class ValueCursor extends CursorIterator {

    public ValueCursor(DictionaryEnumerator inner) {
        super(inner);
    }

    public Object getValue() {
        return ((DictionaryEnumerator) super.getIterator()).getValue();
    }
}

/*
 * Presents an ObjectList as an ICollection whose elements are read back as RecipientInfo. Size,
 * emptiness, lookup, copying and iteration all delegate to that one backing list, and each
 * iteration view is a fresh ToIterator over it.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.collections.Enumerator;
import com.aspose.page.internal.collections.ICollection;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.SystemArray;

import java.util.Iterator;

public final class AttributeCollection implements ICollection {
    /**
     * Backing list for every member; no member of this class adds to it after the constructor
     * creates it empty.
     */
    private ObjectList items;

    public AttributeCollection() {
        items = new ObjectList();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public RecipientInfo getAttribute(int index) {
        // Casts the stored element to RecipientInfo, so an element of any other type fails here
        // with ClassCastException.
        return (RecipientInfo) items.get(index);
    }

    @Override
    public Object getRaw() {
        return items.getRaw();
    }

    public int indexOf(RecipientInfo item) {
        return items.indexOf(item);
    }

    @Override
    public void set(SystemArray array, int index) {
        items.set(array, index);
    }

    public void copyTo(RecipientInfo[] items, int index) {
        // Wraps the typed array as a SystemArray and passes it down the same path as
        // set(SystemArray, int), starting at index.
        this.items.set(SystemArray.wrap((Object) items), index);
    }

    public ToIterator toIterator() {
        ToIterator $result;
        ToIterator $returnValue = null;
        // Each call builds a new ToIterator over the backing list; asList and iterator both come
        // through here.
        $result = new ToIterator(this.items);

        $returnValue = $result;
        return $returnValue;
    }

    @Override
    public Enumerator asList() {
        Enumerator $result;
        Enumerator $returnValue = null;
        $result = toIterator();

        $returnValue = $result;
        return $returnValue;
    }

    @Override
    public Iterator iterator() {
        return this.toIterator();
    }
}

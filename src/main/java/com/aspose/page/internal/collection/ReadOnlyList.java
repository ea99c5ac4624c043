/*
 * Wraps an IndexedList in a view whose reads go to the wrapped list and whose writes throw
 * NotSupportedException. The wrapped list can still change underneath, and the view reflects those
 * changes. isReadOnly always returns true while isFixedSize returns false, and the untyped
 * indexOf, insert and addValue throw even though indexOfItem delegates.
 */
package com.aspose.page.internal.collection;

import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.rawcollections.RawEnumerator;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotSupportedException;

@Internal
public class ReadOnlyList<T> implements IndexedList<T> {

    private IndexedList<T> list;

    public ReadOnlyList(IndexedList<T> list) {
        // Null is rejected at construction, so every later delegation has a target.
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.list = list;
    }

    @Override
    public boolean add(T item) {
        throw new NotSupportedException();
    }

    @Override
    public void clear() {
        throw new NotSupportedException();
    }

    @Override
    public boolean contains(T item) {
        return list.contains(item);
    }

    @Override
    public void copyTo(T[] array, int arrayIndex) {
        list.copyTo(array, arrayIndex);
    }

    @Override
    public com.aspose.page.internal.collections.Enumerator<T> getEnumerator() {
        return list.getEnumerator();
    }

    @Override
    public int indexOfItem(T item) {
        return list.indexOfItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        throw new NotSupportedException();
    }

    @Override
    public boolean remove(T item) {
        throw new NotSupportedException();
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException();
    }

    @Override
    public int size() {
        return list.size();
    }

    protected IndexedList<T> getWrapped() {
        return list;
    }

    @Override
    public T getItem(int i) {
        return list.getItem(i);
    }

    @Override
    public void setItem(int i, T value) {
        throw new NotSupportedException();
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Unlike indexOfItem, which delegates, this untyped lookup throws like the mutators.
     */
    public int indexOf(java.lang.Object value) {
        throw new NotSupportedException();
    }

    public void insert(int index, java.lang.Object value) {
        throw new NotSupportedException();
    }

    public void addValue(java.lang.Object value) {
        throw new NotSupportedException();
    }

    public boolean isFixedSize() {
        return false;
    }

    /**
     * The view itself serves as the sync root, not the wrapped list's root.
     */
    public java.lang.Object getSyncRoot() {
        return this;
    }

    public boolean isSynchronized() {
        return false;
    }

    @Override
    public RawEnumerator getRawEnumerator() {
        // Both raw and Java iteration hand out the wrapped list's enumerator.
        return getEnumerator();
    }

    @Override
    public java.util.Iterator iterator() {
        return getEnumerator();
    }
}

/*
 * Implements IndexedList by passing each operation to a wrapped list, which is an ObjectList by
 * default. add, remove and setItem are routed through insertItem, removeAt and setItemDirect, so a
 * subclass can step into every change by overriding those three. It also supplies a lazily created
 * sync root and two untyped views, asReadOnly and asIList. These views are anonymous classes over
 * the same wrapped list, so they see later changes. No lock is taken around list operations; lock
 * guards only the creation of a fresh sync root.
 */
package com.aspose.page.internal.collection;

import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.rawcollections.RawCollection;
import com.aspose.page.internal.rawcollections.RawEnumerator;
import com.aspose.page.internal.rawcollections.RawList;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.conversion.CastHelper;

@Internal
public class SyncList<T> implements IndexedList<T> {

    private IndexedList<T> list;

    /**
     * Monitor used only inside ensureSyncRoot, to create a sync root once.
     */
    private Object lock = new Object();

    private java.lang.Object syncRoot;

    public SyncList() {
        ObjectList<T> objectList = new ObjectList<T>();
        // The default constructor borrows the ObjectList's sync root. The wrapping constructor
        // leaves it null for ensureSyncRoot to fill.
        syncRoot = objectList.getSyncRoot();
        list = objectList;
    }

    public SyncList(IndexedList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.list = list;
    }

    @Override
    public boolean add(T item) {
        // Appends at the current end through the overridable insertItem, so subclass checks run.
        // The result is true whenever no exception is thrown.
        insertItem(list.size(), item);
        return true;
    }

    @Override
    public void clear() {
        list.clear();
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

    protected IndexedList<T> getWrapped() {
        return list;
    }

    @Override
    public boolean remove(T item) {
        // Finds the position first, then removes by index through the overridable removeAt.
        // Returns false when the item is absent.
        int index = indexOfItem(item);
        if (index == -1) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public int indexOfItem(T item) {
        return list.indexOfItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        list.insertItem(index, item);
    }

    @Override
    public void removeAt(int index) {
        list.removeAt(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public T getItem(int i) {
        return list.getItem(i);
    }

    @Override
    public void setItem(int i, T value) {
        // Goes through setItemDirect so a subclass can update its own state before the slot is
        // replaced.
        setItemDirect(i, value);
    }

    protected void setItemDirect(int i, T value) {
        list.setItem(i, value);
    }

    @Override
    public boolean isReadOnly() {
        return list.isReadOnly();
    }

    public java.lang.Object getSyncRoot() {
        return ensureSyncRoot();
    }

    private java.lang.Object ensureSyncRoot() {
        // Uses the wrapped list's own sync root when it is a RawCollection. Otherwise it creates
        // one object under lock, checking again inside so two racing callers get the same root.
        if (syncRoot == null) {
            RawCollection collection = CastHelper.tryCast(list, RawCollection.class);
            if (collection != null) {
                syncRoot = collection.getSyncRoot();
            } else {
                synchronized (lock) {
                    if (syncRoot == null) {
                        syncRoot = new Object();
                    }
                }
            }
        }
        return syncRoot;
    }

    /**
     * Returns a view with size and enumeration but no mutators. Its copyTo unwraps the SystemArray
     * to an object array and casts it to T[].
     */
    public RawCollection asReadOnly() {
        return (new RawCollection() {

            @Override
            public int size() {
                return list.size();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public Object getSyncRoot() {
                return ensureSyncRoot();
            }

            @Override
            public void copyTo(SystemArray array, int index) {
                list.copyTo((T[]) (Object[]) SystemArray.unwrap(array), index);
            }

            @Override
            public RawEnumerator getRawEnumerator() {
                return list.getEnumerator();
            }

            @Override
            public java.util.Iterator iterator() {
                return getRawEnumerator();
            }
        });
    }

    /**
     * Untyped list view. Each call casts the value to T and goes straight to the wrapped list, not
     * through this object's insertItem, removeAt or setItemDirect; only copyTo goes through this
     * object.
     */
    public RawList asIList() {
        return (new RawList() {

            @Override
            public boolean isFixedSize() {
                return false;
            }

            @Override
            public boolean isReadOnly() {
                return list.isReadOnly();
            }

            @Override
            public Object getItem(int index) {
                return list.getItem(index);
            }

            @Override
            public void setItem(int index, Object value) {
                list.setItem(index, (T) value);
            }

            @Override
            public int add(Object value) {
                // The size is taken before adding, so the returned value is the new item's
                // position, for example 3 for a list that held three items.
                int index = list.size();
                list.add((T) value);
                return index;
            }

            @Override
            public void remove(Object value) {
                list.remove((T) value);
            }

            @Override
            public void insert(int index, Object value) {
                list.insertItem(index, (T) value);
            }

            @Override
            public void removeAt(int index) {
                list.removeAt(index);
            }

            @Override
            public void clear() {
                list.clear();
            }

            @Override
            public boolean contains(Object value) {
                return list.contains((T) value);
            }

            @Override
            public int indexOf(Object value) {
                return list.indexOfItem((T) value);
            }

            @Override
            public int size() {
                return list.size();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public Object getSyncRoot() {
                return ensureSyncRoot();
            }

            @Override
            public void copyTo(SystemArray array, int index) {
                SyncList.this.copyTo((T[]) (Object[]) SystemArray.unwrap(array), index);
            }

            @Override
            public RawEnumerator getRawEnumerator() {
                return list.getEnumerator();
            }

            @Override
            public java.util.Iterator iterator() {
                return getRawEnumerator();
            }
        });
    }

    @Override
    public RawEnumerator getRawEnumerator() {
        return getEnumerator();
    }

    @Override
    public java.util.Iterator iterator() {
        return getEnumerator();
    }
}

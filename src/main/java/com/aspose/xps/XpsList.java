/*
 * Keeps a typed, iterable list of XPS elements; when a parent element is set, each add, insert and
 * removal is also applied to that parent through its llf, lif and lIf methods, and l1 is called on
 * the element with the parent, or with null when it is removed. Without a parent, only the list's
 * own items change.
 */
package com.aspose.xps;

import java.util.Iterator;

public class XpsList<T extends XpsElement> implements Iterable<T> {
    private XpsElement parentElement;
    private com.aspose.page.internal.l164.I2l<T> items;

    XpsList(XpsElement parentElement, com.aspose.page.internal.l164.I2l<T> items) {
        this.parentElement = parentElement;
        this.items = items;
    }

    XpsList(XpsElement parentElement) {
        this.parentElement = parentElement;
        this.items = new com.aspose.page.internal.l164.I2l<T>();
    }

    /**
     * The parent stays null here, so edits touch only the items until setParentElement is called.
     */
    public XpsList() {
        this.items = new com.aspose.page.internal.l164.I2l<T>();
    }

    // Attaches the list to a parent element and appends all current items to it.
    XpsList<T> setParentElement(XpsElement parentElement) {
        this.parentElement = parentElement;
        for (T element : items) {
            this.parentElement.llf(element);
        }
        return this;
    }

    // Adds the child elements of the given element to the list without touching any parent.
    XpsList<T> addAll(XpsElement parentElement) {
        for (XpsElement element : parentElement) {
            items.ll((T) element);
        }
        return this;
    }

    public T add(T value) {
        if (parentElement != null) {
            parentElement.llf(value);
            value.l1(parentElement);
        }
        items.ll(value);
        return value;
    }

    public T insert(int index, T value) {
        if (parentElement != null) {
            parentElement.lif(index, value);
            value.l1(parentElement);
        }
        items.lif(index, value);
        return value;
    }

    public T remove(T value) {
        // The parent and element are updated only when items.l1 returns true; otherwise null is
        // returned and nothing changes.
        if (items.l1(value)) {
            if (parentElement != null) {
                parentElement.lIf(value);
                value.l1(null);
            }
            return value;
        }
        return null;
    }

    public T removeAt(int index) {
        // The item is read before anything is removed so it can be passed null and returned; the
        // same index is used for the parent and the list.
        T item = items.ll(index);
        if (parentElement != null) {
            parentElement.lif(index);
            item.l1(null);
        }
        items.a_(index);
        return item;
    }

    public T get(int index) {
        return items.ll(index);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.lIF();
    }
}

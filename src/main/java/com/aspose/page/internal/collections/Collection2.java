/*
 * Defines a size-based collection contract over an enumerable sequence, where isEmpty is derived
 * from size and getIterator forwards to iterator.
 */
package com.aspose.page.internal.collections;

public interface Collection2<T> extends Enumerable<T> {
  int size();

  default boolean isEmpty() {
    return size() == 0;
  }

  boolean add(T e);

  void clear();

  boolean contains(T o);

  void copyTo(T[] array, int index);

  boolean remove(T e);

  /** The iterator over the elements, as iterator(). */
  default java.util.Iterator<T> getIterator() {
    return iterator();
  }
}

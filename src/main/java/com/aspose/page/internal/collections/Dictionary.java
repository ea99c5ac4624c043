/*
 * Defines a key-to-value map that is also a collection of KeyValuePair entries, so it offers both
 * pair-based and key-based add and remove.
 */
package com.aspose.page.internal.collections;

public interface Dictionary<TKey, TValue> extends Collection2<KeyValuePair<TKey, TValue>> {
  void add(TKey key, TValue value);

  boolean containsKey(TKey key);

  boolean removeKey(TKey key);

  boolean tryGetValue(TKey key, Object[] value);

  TValue get(TKey key);

  void put(TKey key, TValue value);

  Collection2<TKey> keys();

  Collection2<TValue> values();
}

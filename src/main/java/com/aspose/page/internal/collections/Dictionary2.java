package com.aspose.page.internal.collections;

/**
 * A map from keys to values that keeps the order in which keys were added; see MapDictionary.
 */
public class Dictionary2<K, V> extends MapDictionary<K, V>
{
}

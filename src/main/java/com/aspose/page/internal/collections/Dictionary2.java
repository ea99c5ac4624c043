package com.aspose.page.internal.collections;

/**
 * A map from keys to values that keeps the order in which keys were added; see GlyphIndexMap.
 */
public class Dictionary2<K, V> extends GlyphIndexMap<K, V>
{
}

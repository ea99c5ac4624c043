package com.aspose.page.internal.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map from keys to values (Dictionary&lt;K,V&gt;) that keeps the order of insertion.
 */
public class GenericDictionary<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = 1L;

	public GenericDictionary()
	{
	}

	/**
	 * A copy of the entries of the map.
	 */
	public GenericDictionary(Map<? extends K, ? extends V> source)
	{
		super(source);
	}
}

package com.aspose.page.internal.collections;

import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * A map kept sorted by its keys (SortedList&lt;K,V&gt;), with access to the values by position.
 */
public class NameMap<K, V> extends MapDictionary<K, V>
{
	public NameMap()
	{
		super(new TreeMap<Object, V>(), null);
	}

	/**
	 * Keeps the keys in the order of the comparer.
	 */
	@SuppressWarnings("unchecked")
	public NameMap(Comparator<? super K> comparer)
	{
		super(new TreeMap<Object, V>((Comparator<Object>) comparer), null);
	}

	/**
	 * The value at the position in key order.
	 */
	public V getValueAt(int index)
	{
		if (index < 0 || index >= size())
		{
			throw new ArgumentOutOfRangeException("index");
		}
		int i = 0;
		for (KeyValuePair<K, V> pair : this)
		{
			if (i++ == index)
			{
				return pair.getValue();
			}
		}
		throw new ArgumentOutOfRangeException("index");
	}

	/**
	 * The map from each value to its key.
	 */
	public NameMap<V, K> getInverse()
	{
		NameMap<V, K> inverse = new NameMap<V, K>();
		for (KeyValuePair<K, V> pair : this)
		{
			inverse.put(pair.getValue(), pair.getKey());
		}
		return inverse;
	}
}

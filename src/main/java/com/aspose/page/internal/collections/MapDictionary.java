package com.aspose.page.internal.collections;

import com.aspose.page.internal.comparers.IEqualityComparer;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A map from keys to values (Dictionary&lt;K,V&gt;) that keeps the order in which keys were
 * added. Keys may not be null; add throws for a key already present, put replaces. Enumerating
 * it gives KeyValuePair entries. Keys are compared by equals unless an equality comparer is
 * given.
 */
public class MapDictionary<K, V> implements Dictionary<K, V>
{
	private final Map<Object, V> map;

	private final IEqualityComparer<K> comparer;

	public MapDictionary()
	{
		this(new LinkedHashMap<Object, V>(), null);
	}

	public MapDictionary(int capacity)
	{
		this(new LinkedHashMap<Object, V>(checkCapacity(capacity)), null);
	}

	public MapDictionary(IEqualityComparer<K> comparer)
	{
		this(new LinkedHashMap<Object, V>(), comparer);
	}

	/**
	 * Uses the given map as the store: a sorted map keeps the keys sorted.
	 */
	protected MapDictionary(Map<Object, V> store, IEqualityComparer<K> comparer)
	{
		this.map = store;
		this.comparer = comparer;
	}

	private static int checkCapacity(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		}
		return capacity;
	}

	/**
	 * A key under an equality comparer.
	 */
	private static final class ComparedKey<K>
	{
		final K key;

		final IEqualityComparer<K> comparer;

		ComparedKey(K key, IEqualityComparer<K> comparer)
		{
			this.key = key;
			this.comparer = comparer;
		}

		@Override
		public int hashCode()
		{
			return comparer.getHashCode(key);
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(Object obj)
		{
			return obj instanceof ComparedKey && comparer.areEqual(key, ((ComparedKey<K>) obj).key);
		}
	}

	private Object wrap(K key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return comparer == null ? key : new ComparedKey<K>(key, comparer);
	}

	@SuppressWarnings("unchecked")
	private K unwrap(Object key)
	{
		return key instanceof ComparedKey ? ((ComparedKey<K>) key).key : (K) key;
	}

	// ---------------------------------------------------------------- dictionary

	public void add(K key, V value)
	{
		Object k = wrap(key);
		if (map.containsKey(k))
		{
			throw new ArgumentException("An item with the same key has already been added.");
		}
		map.put(k, value);
	}

	public void put(K key, V value)
	{
		map.put(wrap(key), value);
	}

	public void set(K key, V value)
	{
		put(key, value);
	}

	/**
	 * The value of the key, or null when the key is not present.
	 */
	public V get(K key)
	{
		return map.get(wrap(key));
	}

	/**
	 * The value of the key; a missing key throws KeyNotFoundException, as the indexer does.
	 */
	public V getItem(K key)
	{
		Object k = wrap(key);
		if (!map.containsKey(k))
		{
			throw new KeyNotFoundException();
		}
		return map.get(k);
	}

	public V getValue(K key)
	{
		return getItem(key);
	}

	public boolean containsKey(K key)
	{
		return map.containsKey(wrap(key));
	}

	public boolean containsValue(V value)
	{
		return map.containsValue(value);
	}

	public boolean removeKey(K key)
	{
		Object k = wrap(key);
		if (!map.containsKey(k))
		{
			return false;
		}
		map.remove(k);
		return true;
	}

	/**
	 * Puts the value of the key into value[0] and returns true, or puts null and returns false.
	 */
	public boolean tryGetValue(K key, Object[] value)
	{
		Object k = wrap(key);
		if (map.containsKey(k))
		{
			value[0] = map.get(k);
			return true;
		}
		value[0] = null;
		return false;
	}

	public int size()
	{
		return map.size();
	}

	public void clear()
	{
		map.clear();
	}

	/**
	 * The keys, in the order of the map.
	 */
	public View<K> keys()
	{
		List<K> keys = new ArrayList<K>(map.size());
		for (Object k : map.keySet())
		{
			keys.add(unwrap(k));
		}
		return new View<K>(keys);
	}

	public Collection2<K> getIndices()
	{
		return keys();
	}

	/**
	 * The keys as a set, in the order of the map.
	 */
	public Set<K> keySet()
	{
		Set<K> keys = new LinkedHashSet<K>();
		for (Object k : map.keySet())
		{
			keys.add(unwrap(k));
		}
		return keys;
	}

	public View<V> values()
	{
		return new View<V>(new ArrayList<V>(map.values()));
	}

	// ---------------------------------------------------------------- collection of pairs

	public boolean add(KeyValuePair<K, V> pair)
	{
		add(pair.getKey(), pair.getValue());
		return true;
	}

	public boolean contains(KeyValuePair<K, V> pair)
	{
		Object k = wrap(pair.getKey());
		if (!map.containsKey(k))
		{
			return false;
		}
		V v = map.get(k);
		return v == null ? pair.getValue() == null : v.equals(pair.getValue());
	}

	public boolean remove(KeyValuePair<K, V> pair)
	{
		if (!contains(pair))
		{
			return false;
		}
		map.remove(wrap(pair.getKey()));
		return true;
	}

	public void copyTo(KeyValuePair<K, V>[] array, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		if (index < 0 || index > array.length)
		{
			throw new ArgumentOutOfRangeException("index");
		}
		if (array.length - index < map.size())
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection.");
		}
		for (KeyValuePair<K, V> pair : this)
		{
			array[index++] = pair;
		}
	}

	private List<KeyValuePair<K, V>> pairs()
	{
		List<KeyValuePair<K, V>> pairs = new ArrayList<KeyValuePair<K, V>>(map.size());
		for (Map.Entry<Object, V> e : map.entrySet())
		{
			pairs.add(new KeyValuePair<K, V>(unwrap(e.getKey()), e.getValue()));
		}
		return pairs;
	}

	public Enumerator<KeyValuePair<K, V>> getEnumerator()
	{
		return new ListEnumerator<KeyValuePair<K, V>>(pairs());
	}

	public Iterator<KeyValuePair<K, V>> iterator()
	{
		return pairs().iterator();
	}

	/**
	 * A snapshot of keys or values, read-only.
	 */
	/**
	 * A read-only view of the keys or the values, in the order of the map, with access by index.
	 */
	public static final class View<T> implements Collection2<T>
	{
		private final List<T> items;

		View(List<T> items)
		{
			this.items = items;
		}

		public T getItem(int index)
		{
			return items.get(index);
		}

		public int size()
		{
			return items.size();
		}

		public boolean add(T e)
		{
			throw new UnsupportedOperationException("Mutating a key or value collection derived from a dictionary is not allowed.");
		}

		public void clear()
		{
			throw new UnsupportedOperationException("Mutating a key or value collection derived from a dictionary is not allowed.");
		}

		public boolean contains(T o)
		{
			return items.contains(o);
		}

		public void copyTo(T[] array, int index)
		{
			for (T item : items)
			{
				array[index++] = item;
			}
		}

		public boolean remove(T e)
		{
			throw new UnsupportedOperationException("Mutating a key or value collection derived from a dictionary is not allowed.");
		}

		public Enumerator<T> getEnumerator()
		{
			return new ListEnumerator<T>(items);
		}

		public Iterator<T> iterator()
		{
			return items.iterator();
		}
	}

	private static final class ListEnumerator<T> implements Enumerator<T>
	{
		private final List<T> items;

		private int index = -1;

		ListEnumerator(List<T> items)
		{
			this.items = items;
		}

		public boolean hasNext()
		{
			return index + 1 < items.size();
		}

		public T next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			return items.get(++index);
		}

		public void reset()
		{
			index = -1;
		}

		public void dispose()
		{
		}
	}
}

package com.aspose.page.internal.collections;

import com.aspose.page.internal.comparers.IEqualityComparer;
import com.aspose.page.internal.rawcollections.RawCollection;
import com.aspose.page.internal.serialization.SerializationInfo;
import com.aspose.page.internal.serialization.StreamingContext;

import java.util.Map;

/**
 * The non-generic hash table (System.Collections.Hashtable) as a Map and a collection of its
 * entries. A subclass supplies the storage; getModCount counts the writes, so that enumerators can
 * tell when the table changed under them.
 */
public abstract class HashtableBase implements Map, RawCollection
{
	public abstract int getModCount();

	/**
	 * Hashtable.Add: adds the entry.
	 */
	public abstract void addPair(Object key, Object value);

	/**
	 * A copy of the entries in a java.util.Hashtable.
	 */
	public abstract Object toHashtable();

	/**
	 * Hashtable.ContainsKey.
	 */
	public abstract boolean hasKey(Object key);

	public abstract IDictionaryEnumerator getEnumerator();

	/**
	 * Hashtable.GetHash: the hash code the table files the key under.
	 */
	protected abstract int computeHash(Object key);

	/**
	 * Hashtable.OnDeserialization: rebuilds the table from serialized data.
	 */
	public abstract void initialize(SerializationInfo info, StreamingContext context);

	/**
	 * Hashtable.KeyEquals: whether the key stored in the table matches the key looked up.
	 */
	protected abstract boolean keyEquals(Object x, Object y);

	/**
	 * Called for each key that clearing the table drops.
	 */
	public abstract void onClearKey(Object key);

	/**
	 * Hashtable.Remove.
	 */
	public abstract void removeKey(Object key);

	/**
	 * Hashtable.EqualityComparer: the comparer of keys, or null for the keys' own equals.
	 */
	protected abstract IEqualityComparer getKeyComparer();

	public abstract boolean isFixedSize();

	public abstract boolean isReadOnly();

	/**
	 * The indexer's getter: the value of the key, or null.
	 */
	public abstract Object lookup(Object key);

	/**
	 * The indexer's setter: adds or replaces the entry.
	 */
	public abstract void setItem(Object key, Object value);

	/**
	 * Hashtable.Keys: a live collection of the keys.
	 */
	public abstract RawCollection getKeysView();

	/**
	 * Hashtable.Values: a live collection of the values.
	 */
	public abstract RawCollection getValuesView();
}

/*
 * Adapts any java.util.Map to the HashtableBase interface by forwarding lookups and updates to the
 * wrapped map. Mutating calls made through the wrapper bump a local modification counter, but when
 * the wrapped map is itself a HashtableBase its own counter is reported instead. The enumerator
 * records that counter when created and fails in hasNext if it has changed, while the key and
 * value views read the wrapped map directly and stay live.
 */
package com.aspose.page.internal.collections2;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.collections.HashtableBase;
import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.rawcollections.RawCollection;
import com.aspose.page.internal.collections.IDictionaryEnumerator;
import com.aspose.page.internal.rawcollections.RawEnumerator;
import com.aspose.page.internal.comparers.IEqualityComparer;
import com.aspose.page.internal.serialization.SerializationInfo;
import com.aspose.page.internal.serialization.StreamingContext;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper that exposes an existing Map as a HashtableBase.
 */
public class MapWrapper extends HashtableBase
{
	/**
	 * Package-private so KeysView and ValuesView can iterate the wrapped map directly.
	 */
	Map map;

	/**
	 * Reported only when the wrapped map is not a HashtableBase.
	 */
	private int modCount;

	/**
	 * Creates a wrapper around passed in map.
	 *
     * @param map Map to wrap.
     */
    public MapWrapper(Map map)
	{
        this.map = map;
        if (map instanceof HashtableBase) {
            this.modCount = ((HashtableBase)map).getModCount();
        } else {
            this.modCount = 0;
        }
    }

    @Override
    public int getModCount() {
        // Delegating lets enumerators also notice changes made straight to a wrapped
        // HashtableBase, not only those made through this wrapper.
        if (map instanceof HashtableBase) {
            return ((HashtableBase)map).getModCount();
        } else {
            return modCount;
        }
    }

	@Override
	public void addPair(Object key, Object value)
	{
        // addPair and setItem both just put, so an existing key's value is replaced rather than
        // rejected.
        map.put(key, value);
        modCount++;
    }

	@Override
	public void clear()
	{
        map.clear();
        modCount++;
    }

	@Override
	public Object toHashtable()
	{
        // Copies into a new Hashtable; since Hashtable rejects null keys and values, a wrapped map
        // holding either makes this throw NullPointerException.
        Map hashtable = new Hashtable(map.size());
        for (Object k : map.keySet()) {
            hashtable.put(k, map.get(k));
        }

		return hashtable;
    }

	/**
	 * Does the collection has the key passed.
	 *
     * @param key Key name to check.
     * @return true if the key exists, otherwise false.
     */
    @Override
    public boolean hasKey(Object key)
	{
		return map.containsKey(key);
    }

	@Override
	public boolean containsKey(Object key)
	{
		return map.containsKey(key);
    }

	/**
     * Does the collection has the value requested.
     *
     * @param value Value to check.
     * @return Returns true if the value is found.
     */
    @Override
    public boolean containsValue(Object value)
	{
		return map.containsValue(value);
    }


	/**
     * Copies the elements of the MapWrapper to an Array,
     *
     * @param array Destination array.
     * @param index Index in array = array.length - index >= MapWrapper.size().
     */
    @Override
    public void copyTo(SystemArray array, int index)
	{
        //The array must be one-dimensional.
        //The order of the elements in the Array is unspecified.

        if (array == null) {
			throw new ArgumentNullException("array", "Array cannot be null");
        }

        if (array.getRank() != 1) {
			throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
        }

        if (index < 0) {
			throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
        }

        // Example: a 10-slot array, index 7 and 4 entries leave only 3 free slots, so this throws.
        if (array.getLength() - index < this.size()) {
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }

        int i = index;
        for (Object x : this.map.keySet()) {
            KeyValuePair curr = new KeyValuePair(x, this.map.get(x));
            // Each slot gets a clone of a fresh pair, in the wrapped map's key iteration order.
            array.setByIndex(curr.clone(), i++);
        }
    }

    /**
     * Gets a <code>IDictionaryEnumerator</code>
     *
	 * @return <code>IDictionaryEnumerator</code>
	 */
	@Override
	public IDictionaryEnumerator getEnumerator()
	{
        return new IDictionaryEnumerator()
    	{
        	private Map.Entry currentEntry = null;
            // Snapshot of the counter at creation; compared in hasNext.
            private int expectedModCount = getModCount();
        	private Iterator entryIterator = entrySet().iterator();

            @Override
            public KeyValuePair getCurrent()
        	{
                // currentEntry is null before the first next and after reset, which each of the
                // three getters reports as an exception.
                if (this.currentEntry == null) {
					throw new ExceptionBase("Enumeration has either not started or has already finished");
                } else {
					return new KeyValuePair(this.currentEntry.getKey(), this.currentEntry.getValue());
                }
            }

            @Override
            public Object getCurrentKey()
        	{
                if (this.currentEntry == null) {
					throw new ExceptionBase("Enumeration has either not started or has already finished");
                } else {
					return this.currentEntry.getKey();
                }
            }

            @Override
            public Object getCurrentValue()
        	{
                if (this.currentEntry == null) {
					throw new ExceptionBase("Enumeration has either not started or has already finished");
                } else {
					return this.currentEntry.getValue();
                }
            }

            @Override
            public Object next()
        	{
                // next itself does not check the counter, so a change is reported only on the
                // following hasNext.
                Object entry = this.entryIterator.next();
            	this.currentEntry = (Map.Entry) entry;
                return entry;
            }

            @Override
            public boolean hasNext()
        	{
                if (this.expectedModCount != getModCount()) {
					throw new ExceptionBase("Collection was modified; enumeration operation may not execute");
                }
                return entryIterator.hasNext();
            }

            @Override
            public void reset()
        	{
				// reset takes a fresh iterator but keeps expectedModCount, so changes made before
				// reset still cause hasNext to fail.
				this.entryIterator = entrySet().iterator();
                this.currentEntry = null;
            }

            @Override
            public void remove()
        	{
                // Removes through the entry iterator, so this wrapper's own counter is not changed
                // and a later hasNext does not fail on that account.
                this.entryIterator.remove();
			}
        };
    }

    @Override
    protected int computeHash(Object key)
	{
        // A null key throws NullPointerException here.
        return key.hashCode();
    }

    @Override
    public void initialize(SerializationInfo info, StreamingContext context)
	{
    }

    @Override
    protected boolean keyEquals(Object x, Object y)
	{
        // A null first argument never matches, even against null.
        return (x != null) && x.equals(y);
    }

    @Override
    public void onClearKey(Object key)
	{
    }

    @Override
    public void removeKey(Object key)
	{
        this.map.remove(key);
    }

	@Override
	public int size()
	{
		return this.map.size();
    }

    @Override
    protected IEqualityComparer getKeyComparer()
	{
        return null;
    }

	@Override
	public boolean isFixedSize()
	{
		return false;
    }

	@Override
	public boolean isReadOnly()
	{
		return false;
    }

    @Override
    public boolean isSynchronized()
	{
		return false;
    }

	@Override
	public Object lookup(Object key)
	{
		// Returns null both for a missing key and for a key mapped to null; use containsKey to
		// tell them apart.
		return this.map.get(key);
    }

	@Override
	public void setItem(Object key, Object value)
	{
		this.map.put(key, value);
        modCount++;
    }

	@Override
	public RawCollection getKeysView()
	{
        // Each call builds a new view; it reads the wrapped map at use time, so later changes show
        // through.
        return new KeysView(this);
    }

	@Override
	public Object getSyncRoot()
	{
		return this;
    }

	@Override
	public RawCollection getValuesView()
	{
        return new ValuesView(this);
    }

	@Override
	public boolean isEmpty() {
		return map.size() == 0;
	}

	@Override
	public Object get(Object key) {
		return map.get(key);
	}

	@Override
	public Object put(Object key, Object value) {
        // The counter is raised before delegating, so it changes even if the wrapped map's put
        // throws.
        modCount++;
		return map.put(key, value);
	}

	@Override
	public Object remove(Object key) {
        modCount++;
		return map.remove(key);
	}

	@Override
	public void putAll(Map m) {
		map.putAll(m);
        modCount++;
	}

	@Override
	public Set keySet() {
		return map.keySet();
	}

	@Override
	public Collection values() {
		return map.values();
	}

	@Override
	public Set entrySet() {
		return map.entrySet();
	}

	/**
     * Gets a <code>RawEnumerator</code>
     *
     * @return <code>RawEnumerator</code>
     */
    @Override
    public RawEnumerator getRawEnumerator() {
        // Both enumeration entry points return the same dictionary enumerator, whose next yields
        // Map.Entry objects.
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
		return getEnumerator();
	}
}

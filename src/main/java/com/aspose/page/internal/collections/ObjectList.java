/*
 * Adds .NET list behaviour on top of ArrayList: each index, range and capacity check throws the
 * runtime's ArgumentOutOfRangeException or ArgumentException before delegating to ArrayList. The
 * capacity field remembers the capacity asked for, because ArrayList does not expose its real one.
 * The private checkRange and checkIndex guard every method that takes positions. ListEnumerator
 * walks the list itself by index rather than a copy, so it sees elements added or removed while it
 * runs.
 */
package com.aspose.page.internal.collections;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.NoSuchElementException;

/**
 * A growable list (List&lt;T&gt;) with the .NET members on top of ArrayList: getItem/setItem,
 * addRange, insert, removeAt, removeItems (List.RemoveRange) and getRange taking an index and a
 * count, copyTo and an Enumerator. ArrayList's own removeRange keeps its end index, as subList
 * views rely on it.
 */
public class ObjectList<T> extends ArrayList<T> implements IndexedList<T>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Last capacity requested through the constructor or setCapacity, 0 by default; getCapacity
	 * reports at least the current size.
	 */
	private int capacity;

	public ObjectList()
	{
	}

	public ObjectList(int capacity)
	{
		// Checked before ArrayList sees the value, so a negative capacity throws
		// ArgumentOutOfRangeException rather than ArrayList's IllegalArgumentException.
		super(checkCapacity(capacity));
		this.capacity = capacity;
	}

	public ObjectList(Iterable<? extends T> items)
	{
		if (items == null)
		{
			throw new ArgumentNullException("collection");
		}
		for (T item : items)
		{
			super.add(item);
		}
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
	 * The list as a java.util.List (the list itself).
	 */
	public static <T> java.util.List<T> asList(ObjectList<T> list)
	{
		return list;
	}

	public static <T> ObjectList<T> fromList(java.util.Collection<? extends T> items)
	{
		return new ObjectList<T>(items);
	}

	public T getItem(int index)
	{
		// Gives the .NET exception instead of ArrayList's IndexOutOfBoundsException.
		checkIndex(index, size());
		return get(index);
	}

	public void setItem(int index, T value)
	{
		checkIndex(index, size());
		set(index, value);
	}

	public void addItem(T item)
	{
		super.add(item);
	}

	public int getCount()
	{
		return size();
	}

	public void addRange(Iterable<? extends T> items)
	{
		insertRange(size(), items);
	}

	public void insert(int index, T item)
	{
		if (index < 0 || index > size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		add(index, item);
	}

	public void insertRange(int index, Iterable<? extends T> items)
	{
		if (items == null)
		{
			throw new ArgumentNullException("collection");
		}
		if (index < 0 || index > size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		// Copies the items first, so inserting an Iterable over this same list does not iterate it
		// while addAll changes it.
		ArrayList<T> copy = new ArrayList<T>();
		for (T item : items)
		{
			copy.add(item);
		}
		addAll(index, copy);
	}

	public void removeAt(int index)
	{
		checkIndex(index, size());
		remove(index);
	}

	public int indexOfItem(T item)
	{
		return indexOf(item);
	}

	public void insertItem(int index, T item)
	{
		insert(index, item);
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public boolean removeItem(T item)
	{
		return remove(item);
	}

	public boolean containsItem(T item)
	{
		return contains(item);
	}

	public int getCapacity()
	{
		// Example: new ObjectList(4) followed by ten adds reports 10, since the list has outgrown
		// the requested 4.
		return Math.max(capacity, size());
	}

	/**
	 * Sets the room reserved for elements; less than the count throws.
	 */
	public void setCapacity(int value)
	{
		if (value < size())
		{
			throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
		}
		// ensureCapacity never shrinks the storage, so a value below the real capacity only
		// changes what getCapacity reports.
		ensureCapacity(value);
		capacity = value;
	}

	public Object getSyncRoot()
	{
		return this;
	}

	/**
	 * A read-only view of the list (List.AsReadOnly).
	 */
	public java.util.List<T> makeReadOnly()
	{
		return java.util.Collections.unmodifiableList(this);
	}

	/**
	 * Removes count elements from index (List.RemoveRange).
	 */
	public void removeItems(int index, int count)
	{
		checkRange(index, count);
		// ArrayList.removeRange takes an exclusive end index; index 2 with count 3 removes
		// elements 2, 3 and 4.
		super.removeRange(index, index + count);
	}

	public ObjectList<T> getRange(int index, int count)
	{
		checkRange(index, count);
		ObjectList<T> result = new ObjectList<T>(count);
		for (int i = index; i < index + count; i++)
		{
			result.add(get(i));
		}
		return result;
	}

	public void copyTo(T[] array)
	{
		copyTo(0, array, 0, size());
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		copyTo(0, array, arrayIndex, size());
	}

	public void copyTo(int index, T[] array, int arrayIndex, int count)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		checkRange(index, count);
		// Example: a destination of length 5 with arrayIndex 3 has room for 2, so a count of 3
		// throws.
		if (arrayIndex < 0 || array.length - arrayIndex < count)
		{
			throw new ArgumentException("Destination array was not long enough.");
		}
		for (int i = 0; i < count; i++)
		{
			array[arrayIndex + i] = get(index + i);
		}
	}

	/**
	 * Sorts by the natural order of the elements (List.Sort()).
	 */
	@SuppressWarnings("unchecked")
	public void sort()
	{
		// A null comparator makes ArrayList.sort use natural order, so elements that are not
		// Comparable throw ClassCastException.
		sort((Comparator<? super T>) null);
	}

	public void reverse()
	{
		Collections.reverse(this);
	}

	/**
	 * The index of the item in the sorted list, or the bitwise complement of the index where it
	 * would be inserted.
	 */
	@SuppressWarnings("unchecked")
	public int binarySearch(T item)
	{
		return binarySearch(item, null);
	}

	@SuppressWarnings("unchecked")
	public int binarySearch(T item, Comparator<? super T> comparer)
	{
		int lo = 0;
		int hi = size() - 1;
		while (lo <= hi)
		{
			// The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
			int mid = (lo + hi) >>> 1;
			T value = get(mid);
			int c = comparer != null ? comparer.compare(value, item) : compareNatural(value, item);
			if (c == 0)
			{
				return mid;
			}
			if (c < 0)
			{
				lo = mid + 1;
			}
			else
			{
				hi = mid - 1;
			}
		}
		// ~lo equals -(lo + 1), so a miss is always negative. Example: searching 5 in [1, 3, 7]
		// ends with lo = 2 and returns -3; ~(-3) gives insertion index 2.
		return ~lo;
	}

	@SuppressWarnings("unchecked")
	private static int compareNatural(Object a, Object b)
	{
		if (a == null || b == null)
		{
			// Nulls order before every non-null value, and two nulls compare equal.
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return ((Comparable<Object>) a).compareTo(b);
	}

	public Enumerator<T> getEnumerator()
	{
		return new ListEnumerator<T>(this);
	}

	public java.util.Iterator<T> getIterator()
	{
		return iterator();
	}

	private void checkRange(int index, int count)
	{
		if (index < 0 || count < 0)
		{
			// Names index when both arguments are negative, because index is tested first.
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
		}
		// Written as a subtraction, this also rejects an index past the end. Example: size 4,
		// index 5, count 0 gives -1 < 0 and throws.
		if (size() - index < count)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
	}

	private static void checkIndex(int index, int size)
	{
		if (index < 0 || index >= size)
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
	}

	/**
	 * Walks a list from before its first element; reset starts again.
	 */
	private static final class ListEnumerator<T> implements Enumerator<T>
	{
		private final ObjectList<T> list;

		private int index = -1;

		ListEnumerator(ObjectList<T> list)
		{
			this.list = list;
		}

		@Override
		public boolean hasNext()
		{
			// Reads the size on every call, so the walk follows the list's current length.
			return index + 1 < list.size();
		}

		@Override
		public T next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			return list.get(++index);
		}

		@Override
		public void remove()
		{
			if (index < 0)
			{
				throw new IllegalStateException();
			}
			// Stepping index back makes the next call to next return the element that moved into
			// the removed slot.
			list.remove(index--);
		}

		@Override
		public void reset()
		{
			index = -1;
		}

		@Override
		public void dispose()
		{
		}
	}
}

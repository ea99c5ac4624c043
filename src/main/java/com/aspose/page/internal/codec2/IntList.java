/*
 * Growable list of primitive ints in which only the first count slots of items hold elements. add
 * and insert grow the array through ensureCapacity, and removals shift later elements down and
 * zero the slots they free. Range methods check index and length against count before handing the
 * work to SystemArray or ArrayUtils, so slots past count are never read as elements.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.encoding.CharStringBuilder;

public class IntList {
	private int[] items;
	private int count;
	private static final int DEFAULT_CAPACITY = 16;

	public IntList() {
		this.items = new int[DEFAULT_CAPACITY];
	}

	public IntList(int capacity) {
		if (capacity < 0)
			throw new ArgumentOutOfRangeException("capacity");
		this.items = new int[capacity];
	}

	public int getCapacity() {
		return SystemArray.wrap(items).getLength();
	}

	/**
	 * Reallocates to exactly value slots and copies the first count elements, and a value below
	 * count throws. A value of 0, reachable only on an empty list, gives a fresh DEFAULT_CAPACITY
	 * array instead, so trimToSize on an empty list leaves capacity 16.
	 */
	public void setCapacity(int value) {
		if (value != SystemArray.wrap(items).getLength()) {
			if (value < count)
				throw new ArgumentOutOfRangeException("value");
			if (value > 0) {
				int[] array = new int[value];
				if (count > 0) {
					SystemArray.copyCore(SystemArray.wrap(items), 0, SystemArray.wrap(array), 0, count);
				}
				items = array;
			} else {
				items = new int[DEFAULT_CAPACITY];
			}
		}
	}

	public int getCount() {
		return count;
	}

	public boolean isFixedSize() {
		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isSynchronized() {
		return false;
	}

	public Object getSyncRoot() {
		return this;
	}

	public int get(int index) {
		if (index < 0 || index >= count)
			throw new ArgumentOutOfRangeException("index");
		return items[index];
	}

	public void setItem(int index, int value) {
		if (index < 0 || index >= count)
			throw new ArgumentOutOfRangeException("index");
		items[index] = value;
	}

	/**
	 * Returns the old count, which is the index the item landed at: adding to a three-element list
	 * returns 3.
	 */
	public int add(int item) {
		if (count == SystemArray.wrap(items).getLength())
			ensureCapacity(count + 1);

		items[count] = item;
		return count++;
	}

	/**
	 * Searches items[index..index+length) with ArrayUtils.binarySearch, which expects that
	 * range to be sorted. The range must lie within count.
	 */
	public int binarySearchRange(int index, int length, int item) {
		if (index < 0 || length < 0) {
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
		} else if (count - index < length) {
			throw new ArgumentException("index and count");
		} else {
			return ArrayUtils.binarySearch(items, index, length, item);
		}
	}

	public int binarySearch(int item) {
		return binarySearchRange(0, getCount(), item);
	}

	public void clear() {
		SystemArray.clearRange(SystemArray.wrap(items), 0, count);
		count = 0;
	}

	/**
	 * The copy's capacity equals count, so copying an empty list gives capacity 0, which the first
	 * add raises to 16.
	 */
	public IntList copy() {
		IntList l = new IntList(count);
		l.count = count;
		SystemArray.copyCore(SystemArray.wrap(items), 0, SystemArray.wrap(l.items), 0, count);
		return l;
	}

	public boolean contains(int item) {
		for (int i = 0; i < count; i++) {
			if (item == items[i])
				return true;
		}
		return false;
	}

	/**
	 * Doubles the capacity, or starts at 16 when it is 0, and takes min if doubling falls short:
	 * capacity 16 with min 17 becomes 32.
	 */
	private void ensureCapacity(int min) {
		if (SystemArray.wrap(items).getLength() < min) {
			int newCapacity = SystemArray.wrap(items).getLength() == 0 ? DEFAULT_CAPACITY
					: SystemArray.wrap(items).getLength() * 2;
			if (newCapacity < min)
				newCapacity = min;
			setCapacity(newCapacity);
		}
	}

	public int indexOf(int item) {
		return SystemArray.arrayIndexOfRange(SystemArray.wrap(items), item, 0, count);
	}

	/**
	 * A startIndex equal to count is allowed and searches an empty range.
	 */
	public int indexOfFrom(int item, int startIndex) {
		if (startIndex > count)
			throw new ArgumentOutOfRangeException("startIndex");
		return SystemArray.arrayIndexOfRange(SystemArray.wrap(items), item, startIndex, count - startIndex);
	}

	public int indexOfRange(int item, int index, int length) {
		if (index + length > count) {
			throw new ArgumentOutOfRangeException("count");
		}
		return SystemArray.arrayIndexOfRange(SystemArray.wrap(items), item, index, length);
	}

	public void insert(int index, int item) {
		if (index < 0 || index > count) {
			throw new ArgumentOutOfRangeException("index");
		}
		if (count == SystemArray.wrap(items).getLength()) {
			ensureCapacity(count + 1);
		}
		if (index < count) {
			SystemArray.copyCore(SystemArray.wrap(items), index, SystemArray.wrap(items), index + 1, count - index);
		}
		items[index] = item;
		count++;
	}

	/**
	 * On an empty list count - 1 is -1, but lastIndexOfRange returns -1 before it checks its
	 * arguments.
	 */
	public int lastIndexOf(int item) {
		return lastIndexOfRange(item, count - 1, count);
	}

	public int lastIndexOfFrom(int item, int startIndex) {
		if (startIndex >= count)
			throw new ArgumentOutOfRangeException("startIndex");
		return lastIndexOfRange(item, startIndex, startIndex + 1);
	}

	/**
	 * Searches backward over the count elements ending at startIndex, so startIndex 4 with count 3
	 * covers indexes 2 to 4. A count above startIndex + 1 would run below index 0 and throws. The
	 * parameter count hides the field, which is read as this.count.
	 */
	public int lastIndexOfRange(int item, int startIndex, int count) {
		if (this.count == 0) {
			return -1;
		}
		if (startIndex < 0 || count < 0) {
			throw new ArgumentOutOfRangeException(startIndex < 0 ? "startIndex" : "count");
		}
		if (startIndex >= this.count || count > startIndex + 1) {
			throw new ArgumentOutOfRangeException(startIndex >= this.count ? "startIndex" : "count");
		}
		return SystemArray.arrayLastIndexOfRange(SystemArray.wrap(items), item, startIndex, count);
	}

	/**
	 * Removes only the first match, and a missing item is ignored.
	 */
	public void remove(int item) {
		int index = indexOf(item);
		if (index >= 0) {
			removeAt(index);
		}
	}

	public void removeAt(int index) {
		if (index < 0 || index >= count) {
			throw new ArgumentOutOfRangeException("index");
		}
		// Decrementing first makes count the index of the old last slot, which is zeroed after the
		// shift.
		count--;
		if (index < count) {
			SystemArray.copyCore(SystemArray.wrap(items), index + 1, SystemArray.wrap(items), index, count - index);
		}
		items[count] = 0;
	}

	/**
	 * With count 6, removeRange(1, 2) moves elements 3 to 5 down to 1 to 3, then zeroes slots 4
	 * and 5 and leaves count at 4.
	 */
	public void removeRange(int index, int length) {
		if (index < 0 || length < 0) {
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
		}
		if (count - index < length) {
			throw new ArgumentException("index and count");
		}
		if (length > 0) {
			int start = count;
			count -= length;
			if (index < count) {
				SystemArray.copyCore(SystemArray.wrap(items), index + length, SystemArray.wrap(items), index,
						count - index);
			}
			while (start > count)
				items[--start] = 0;
		}
	}

	public void reverse() {
		reverseRange(0, getCount());
	}

	public void reverseRange(int index, int length) {
		if (index < 0 || length < 0) {
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
		}
		if (count - index < length) {
			throw new ArgumentException("index and count");
		}
		SystemArray.reverse(SystemArray.wrap(items), index, length);
	}

	/**
	 * Sets each element to 0 but keeps count, unlike clear, which also empties the list.
	 */
	public void zeroAll() {
		zeroRange(0, getCount());
	}

	public void zeroRange(int index, int length) {
		if (index < 0 || length < 0) {
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
		}
		if (count - index < length) {
			throw new ArgumentException("index and count");
		}
		SystemArray.zeroElements(SystemArray.wrap(items), index, length);
	}

	public int[] toArray() {
		int[] array = new int[count];
		SystemArray.copyCore(SystemArray.wrap(items), 0, SystemArray.wrap(array), 0, count);
		return array;
	}

	public void trimToSize() {
		setCapacity(count);
	}

	/**
	 * Elements are joined by single spaces, as in "1 2 3", and an empty list gives an empty
	 * string.
	 */
	@Override
	public String toString() {
		CharStringBuilder sb = new CharStringBuilder();
		for (int i = 0; i < getCount(); i++) {
			sb.append(get(i));
			if (i < getCount() - 1) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}
}

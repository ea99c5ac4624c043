package com.aspose.page.internal.objectcollections;

/**
 * A list of objects with access by index (IList).
 */
public interface ObjectList extends ObjectCollection
{
	boolean isFixedSize();

	boolean isReadOnly();

	Object get(int index);

	void set(int index, Object value);

	int add(Object value);

	void remove2(Object value);

	void insert(int index, Object value);

	void removeAt(int index);

	void clear();

	boolean contains(Object value);

	int indexOf(Object value);
}

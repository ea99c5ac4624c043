package com.aspose.page.internal.rawcollections;

/**
 * A list of elements whose type is not known (IList).
 */
public interface RawList extends RawCollection
{
	boolean isFixedSize();

	boolean isReadOnly();

	Object getItem(int index);

	void setItem(int index, Object value);

	int add(Object value);

	void remove(Object value);

	void insert(int index, Object value);

	void removeAt(int index);

	void clear();

	boolean contains(Object value);

	int indexOf(Object value);
}

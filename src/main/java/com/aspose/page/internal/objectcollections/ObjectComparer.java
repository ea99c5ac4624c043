package com.aspose.page.internal.objectcollections;

import com.aspose.page.internal.runtime.ArgumentException;

import java.util.Comparator;

/**
 * Compares two objects by their natural order (Comparer.Default): null sorts first, and a value
 * that is not Comparable throws ArgumentException.
 */
public class ObjectComparer implements Comparator<Object>
{
	public static final ObjectComparer DEFAULT = new ObjectComparer();

	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object a, Object b)
	{
		if (a == b)
		{
			return 0;
		}
		if (a == null)
		{
			return -1;
		}
		if (b == null)
		{
			return 1;
		}
		if (a instanceof Comparable)
		{
			return ((Comparable<Object>) a).compareTo(b);
		}
		if (b instanceof Comparable)
		{
			return -((Comparable<Object>) b).compareTo(a);
		}
		throw new ArgumentException("At least one object must implement IComparable.");
	}
}

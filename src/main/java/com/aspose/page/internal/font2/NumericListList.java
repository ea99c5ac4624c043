package com.aspose.page.internal.font2;

import java.util.Iterator;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.CloneableObject;

/**
 * A list of {@link NumericList}s.
 */
class NumericListList extends ObjectList<NumericList> implements CloneableObject
{
	/**
	 * Returns a shallow copy of this list.
	 */
	@Override
	public Object cloneObject()
	{
		// The new list holds the same NumericList objects. Changing a collection shows in both
		// lists, but adding to or removing from one list does not affect the other.
		NumericListList other = new NumericListList();

		Iterator iterator = getIterator();
		while (iterator.hasNext())
		{
			other.add((NumericList) iterator.next());
		}

		return other;
	}
}

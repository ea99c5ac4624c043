package com.aspose.page.internal.font2;

import java.util.Iterator;

import com.aspose.page.internal.collections.ObjectList;

class NumericList extends ObjectList<Numeric>
{
	/**
	 * Tests whether this {@link NumericList} contains a {@link Numeric} with the specified type.
	 * 
	 * @param type
	 * @return whether such an item exists
	 */
	public boolean containsType(Class type)
	{
		Iterator iterator = getIterator();
		while (iterator.hasNext())
		{
			// Matches the exact class only, so subclasses of type do not count. A null element
			// throws NullPointerException.
			if (((Numeric) iterator.next()).getClass().equals(type))
			{
				return true;
			}
		}
		return false;
	}
}

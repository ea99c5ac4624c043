package com.aspose.page.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed table of names that maps each name to its position, so code can switch on a string by
 * its index. A name that is not in the table, or null, gives -1.
 */
public class NameTable
{
	private final Map<String, Integer> indices;

	public NameTable(String... names)
	{
		indices = new HashMap<String, Integer>(names.length * 2);
		for (int i = 0; i < names.length; i++)
		{
			if (!indices.containsKey(names[i]))
			{
				indices.put(names[i], Integer.valueOf(i));
			}
		}
	}

	public int indexOf(String name)
	{
		if (name == null)
		{
			return -1;
		}
		Integer index = indices.get(name);
		return index == null ? -1 : index.intValue();
	}
}

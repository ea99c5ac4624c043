package com.aspose.page.internal.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings (StringCollection) whose add returns the index of the new item.
 */
public class StringList
{
	private final List<String> items = new ArrayList<String>();

	public int add(String value)
	{
		items.add(value);
		return items.size() - 1;
	}

	public int indexOf(String value)
	{
		return items.indexOf(value);
	}

	public String get(int index)
	{
		return items.get(index);
	}

	public int size()
	{
		return items.size();
	}
}

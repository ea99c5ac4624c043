package com.aspose.page.internal.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * A table of atomized names (XmlNameTable): equal strings added to it come back as one instance.
 */
public class ObjectTable
{
	private final Map<String, String> names = new HashMap<String, String>();

	private final ObjectTableSettings settings;

	public ObjectTable(ObjectTableSettings settings)
	{
		this.settings = settings;
	}

	public ObjectTableSettings getSettings()
	{
		return settings;
	}

	/**
	 * The table's instance of the name, added when it is new.
	 */
	public synchronized String add(String name)
	{
		String existing = names.get(name);
		if (existing == null)
		{
			names.put(name, name);
			existing = name;
		}
		return existing;
	}

	/**
	 * The table's instance of the name, or null when it was never added.
	 */
	public synchronized String get(String name)
	{
		return names.get(name);
	}
}

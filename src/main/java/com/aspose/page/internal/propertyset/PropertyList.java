/*
 * Keeps property entries in insertion order and finds them by a linear scan on id or name. Each
 * lookup returns the first match or null, so when ids or names are duplicated, the later entries
 * are never returned.
 */
package com.aspose.page.internal.propertyset;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.render3.StringHelper;

public class PropertyList
{
    public PropertyEntry getProperty(int index)
    {
        return properties.get(index);
    }

	public void setProperty(int index, PropertyEntry value)
	{
		properties.set(index, value);
	}

	public int getCount()
	{
		return properties.size();
	}

	public void addProperty(PropertyEntry entry)
	{
		properties.add(entry);
	}

	public PropertyEntry findPropertyById(int propertyId)
	{
		for (int i = 0; i < properties.size(); ++i)
		{
			if (getProperty(i).id == propertyId)
			{
				return getProperty(i);
			}
		}

		return null;
	}

	public PropertyEntry getPropertyByName(String name)
	{
		for (int i = 0; i < properties.size(); ++i)
		{
			if (StringHelper.isEqual(getProperty(i).name, name))
				return getProperty(i);
		}

		return null;
	}

	public boolean hasNamedProperty()
	{
		for (int i = 0; i < properties.size(); ++i)
		{
			if (getProperty(i).isNamed())
				return true;
		}

		return false;
	}

	/**
	 * Uses the same isNamed test as hasNamedProperty, so hasNamedProperty is true exactly when
	 * this count is above zero.
	 */
	public int countNamedProperties()
	{
		int count = 0;

		for (int i = 0; i < properties.size(); ++i)
		{
			if (getProperty(i).isNamed())
				++count;
		}

		return count;
	}

	private final ObjectList<PropertyEntry> properties = new ObjectList<>();
}

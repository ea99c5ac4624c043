package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

/**
 * Set of strings, each stored as a key mapping to itself; adding a duplicate leaves one entry. The
 * flag is independent of the contents and starts false.
 */
class NameSet extends MapDictionary<String, String>
{
	private boolean flag;

	/**
	 * Constructs a {@link NameSet}.
	 */
	public NameSet()
	{
	}

	/**
	 * Adds an item to this {@link NameSet}
	 * 
	 * @param name
	 */
	public void add(String name)
	{
		super.put(name, name);
	}

	/**
	 * Tests whether this {@link NameSet} contains {@code name}.
	 * 
	 * @param name
	 * @return boolean
	 */
	public boolean contains(String name)
	{
		return super.containsKey(name);
	}

	public int keyCount()
	{
		return super.keys().size();
	}

	public boolean isFlagged()
	{
		return flag;
	}

	void clearFlag()
	{
		flag = false;
	}

	void setFlag()
	{
		flag = true;
	}
}

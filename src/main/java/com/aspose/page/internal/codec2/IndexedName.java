package com.aspose.page.internal.codec2;

/**
 * Identifies a construct with a name and an index value.
 */
public class IndexedName
{
	/** Index of this name. */
	private final int index;
	/** Name of the construct. */
	private final String name;

	/**
	 * Initializes a new instance.
	 * 
	 * @param index
	 *            Index of this name.
	 * @param name
	 *            Name of the construct.
	 */
	public IndexedName(int index, String name)
	{
		// Both fields are set only here; name is not checked for null.
		this.index = index;
		this.name = name;
	}

	/**
	 * Gets the index of this name.
	 * 
	 * @return the index
	 */
	public int getIndex()
	{
		return this.index;
	}

	/**
	 * Gets the name of this construct.
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return this.name;
	}
}

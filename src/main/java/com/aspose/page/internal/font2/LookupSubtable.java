package com.aspose.page.internal.font2;

/**
 * Base of a single lookup subtable.
 */
abstract class LookupSubtable extends FontObject 
{
	/**
	 * Subtable type name
	 *
	 * @return type name
	 */
	abstract String typeName();

	/**
	 * Fixed at construction. It is protected so subclasses can read it directly.
	 */
	protected int format;
	
	LookupSubtable(long fofset, int format) 
	{
		super(fofset);
		this.format = format;
	}
	
	public int getFormat() 
	{
		return format;
	}
    
}

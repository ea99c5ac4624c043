package com.aspose.page.internal.font2;

/**
 Table stored in the file with a tag
*/
class TaggedTable extends FontTable
{

	/**
	 * Set in the constructor and returned unchanged by getTag. It is protected, so subclasses can
	 * reach it.
	 */
	protected String tag;
	
	/**
	 Initializes a new instance of the TaggedTable class
	 @param tag
	*/
	public TaggedTable(String tag, TableRecord tableRecord, long offset, long length, long checksum)
	{
		super(tableRecord, offset, length, checksum);
		this.tag = tag;
	}

	/**
	 Gets the tag
	 @return
	*/
	public String getTag()
	{
		return tag;
	}
}

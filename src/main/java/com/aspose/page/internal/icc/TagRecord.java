/*
 * Pairs its own copy of one tag-directory entry with that tag's parsed data, which stays null
 * until it is first requested.
 */
package com.aspose.page.internal.icc;

class TagRecord
{
	private final TagEntry entry = new TagEntry();

	private TagData data;

	public TagRecord(TagEntry entry)
	{
		// The entry is copied so that reusing the caller's entry object does not change this
		// record.
		entry.copyTo(this.entry);
		this.data = null;
	}

	public TagEntry getEntry()
	{
		return this.entry;
	}

	public TagData getData()
	{
		return this.data;
	}

	public void setData(TagData value)
	{
		this.data = value;
	}
}

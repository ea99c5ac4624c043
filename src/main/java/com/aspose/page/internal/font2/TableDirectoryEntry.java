/*
 * Holds one table directory record: tag, checksum, offset and length.
 */
package com.aspose.page.internal.font2;

class TableDirectoryEntry {
	public static final int DIRECTORY_ENTRY_SIZE = 16;

	public String tag;
	public long checksum;
	public long offset;
	public long length;

}

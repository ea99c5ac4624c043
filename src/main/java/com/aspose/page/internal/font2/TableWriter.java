/*
 * Pairs a caller's byte array with a DataWriter and a TableDirectoryEntry whose tag and length
 * come from the constructor. Subclasses patch fields by seeking to a byte offset and then writing.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.validation.Guard;

class TableWriter {
	public static final int HEADER_FIELD_SIZE = 4;
	public TableDirectoryEntry entry;
	public byte[] data;

	private DataWriter writer;

	public TableWriter(String tag, byte[] data) {
		// A null array is rejected before any field is set.
		Guard.check(data != null, "Data cannot be null");
		this.entry = new TableDirectoryEntry();
		this.entry.tag = tag;
		// The length is taken from the array once; checksum and offset keep their default 0 here.
		this.entry.length = data.length;
		this.data = data;
		this.writer = new DataWriter(data);
	}

	protected void writeIntAt(int offset, int value) {
		writer.seek(offset);
		writer.writeInt(value);
	}

	protected void writeLongAt(int offset, long value) {
		writer.seek(offset);
		writer.writeLong(value);
	}

	protected void writeShortAt(int offset, short value) {
		writer.seek(offset);
		writer.writeShort(value);
	}

	protected void writeUnsignedShortAt(int offset, int value) {
		writer.seek(offset);
		writer.writeUnsignedInt(value);
	}

	protected void writeByteAt(int offset, byte value) {
		writer.seek(offset);
		writer.writeByte(value);
	}

}

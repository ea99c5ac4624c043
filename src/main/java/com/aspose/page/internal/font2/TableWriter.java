package com.aspose.page.internal.font2;

import com.aspose.page.internal.validation.Guard;

/**
 * Writes values at absolute offsets into a table's byte array. The directory entry's length is
 * taken from that array.
 */
class TableWriter {
	public static final int HEADER_FIELD_SIZE = 4;
	public TableDirectoryEntry entry;
	public byte[] data;

	private DataWriter writer;

	public TableWriter(String tag, byte[] data) {
		// Rejects null before data.length is read for the entry.
		Guard.check(data != null, "Data cannot be null");
		this.entry = new TableDirectoryEntry();
		this.entry.tag = tag;
		this.entry.length = data.length;
		this.data = data;
		this.writer = new DataWriter(data);
	}

	/**
	 * Each write seeks first, so calls can come in any order.
	 */
	protected void writeTwoInts(int int1, int int2) {
		writer.seek(int1);
		writer.writeInt(int2);
	}

	protected void writeIntLong(int int1, long long2) {
		writer.seek(int1);
		writer.writeLong(long2);
	}

	protected void writeIntShort(int int1, short short2) {
		writer.seek(int1);
		writer.writeShort(short2);
	}

	/**
	 * Writes the value as unsigned.
	 */
	protected void writeTwoIntsAlt(int int1, int int2) {
		writer.seek(int1);
		writer.writeUnsignedInt(int2);
	}

	protected void writeIntByte(int int1, byte byte2) {
		writer.seek(int1);
		writer.writeByte(byte2);
	}

}

/*
 * Base for table records that hold a tag, offset and length and may be attached to a font.
 * Subclasses read and write their own layout and use writeWithIndex for the shared fields.
 */
package com.aspose.page.internal.font2;

public abstract class TableRecord2
{
	int tag;
	int offset;
	int length;
	TrueTypeFont2 table;

	TableRecord2(int tag, int offset, int length)
	{
		this.tag = tag;
		this.offset = offset;
		this.length = length;
	}

	TableRecord2(int tag, TrueTypeFont2 table)
	{
		this.tag = tag;
		this.table = table;
	}

	public int getTag()
	{
		return tag;
	}

	public int getOffset()
	{
		return offset;
	}

	public int getLength()
	{
		return length;
	}

	public String getName()
	{
		// Returns null when no font is attached or its context has no name table; the lookup key
		// is derived from length.
		if (table != null && table.getContext().getNameTable() != null)
			return table.getContext().getNameTable().getName(TableTag.fromValue(length));

		return null;
	}

	abstract void read(DataReader reader);

	abstract long write(BigEndianWriter writer);

	long writeWithIndex(int index, BigEndianWriter writer)
	{
		long l;
		// The result is the change in writer position, which is the byte count of the four 16-bit
		// fields.
		long pos = writer.getPosition();
		writer.writeUInt16(tag);
		writer.writeUInt16(index);
		writer.writeUInt16(offset);
		writer.writeUInt16(length);
		l = writer.getPosition() - pos;
		return l;
	}

	void setTable(TrueTypeFont2 table)
	{
		this.table = table;
	}

}

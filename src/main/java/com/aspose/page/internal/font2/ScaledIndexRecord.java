/*
 * Table record that carries an index and a scale factor in addition to its tag, offset and length.
 */
package com.aspose.page.internal.font2;

public class ScaledIndexRecord extends TableRecord2
{
	private int index;
	private float scale;
	static final int FORMAT_TYPE = 1;

	public ScaledIndexRecord(int offset, int length, int index, float scale)
	{
		super(FORMAT_TYPE, offset, length);
		this.index = index;
		this.scale = scale;
	}

	ScaledIndexRecord(int tag, TrueTypeFont2 table)
	{
		super(tag, table);
	}

	public int getIndex()
	{
		return index;
	}

	public float getScale()
	{
		return scale;
	}

	@Override
	void read(DataReader reader)
	{
		// The three 16-bit fields are masked to unsigned, so each ranges from 0 to 65535; the
		// scale follows as a fixed-point value.
		index = reader.readInt16() & 0xffff;
		offset = reader.readInt16() & 0xffff;
		length = reader.readInt16() & 0xffff;
		scale = reader.readFixed();
	}

	@Override
	long write(BigEndianWriter writer)
	{
		// Returns the total bytes written, measured by position changes: the base fields from
		// writeWithIndex plus the scale.
		long l = writeWithIndex(index, writer);
		long pos = writer.getPosition();
		writer.writeFixed(scale);
		l += writer.getPosition() - pos;
		return l;
	}

}

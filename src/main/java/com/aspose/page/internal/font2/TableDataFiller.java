package com.aspose.page.internal.font2;

class TableDataFiller
{
	private FontDataReader reader;
	private CffFont owner;

	public TableDataFiller(CffFont owner, FontDataReader fontDataReader)
	{
		this.reader = fontDataReader;
		this.owner = owner;
	}

	// reads the format byte and the format 0 or format 3 data that follows it
	public void fill(TableBuffer buffer)
	{
		reader.seek((long) owner.getData().getParams().getFdSelectOffset());
		buffer.setFormat(reader.readByte());

		int segmentLength = 0;
		switch (buffer.getFormat())
		{
			case 0:
			{
				segmentLength = owner.getGlyphCount();
				break;
			}

			case 3:
			{
				// three bytes per range plus two trailing bytes
				int segCount = (reader.readUInt16Strict() & 0xffff) * 3 + 2;
				segmentLength += segCount;
				break;
			}
			default:
				break;

		}

		buffer.setData(new byte[segmentLength]);

		for (int i = 0; i < buffer.getData().length; i++)
		{
			buffer.getData()[i] = reader.readByte();
		}
	}

}

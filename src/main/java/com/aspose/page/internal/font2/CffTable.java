/*
 * Holds the CFF outline data of an OpenType font as a stream source. For tables read from a file,
 * parseData takes the stream source behind the table reader, positions it at the table offset and
 * marks the table valid. For synthetic tables built in memory, readData writes the stored
 * ByteStream bytes into a new stream and passes it to finishTable. getCffFont calls load first, so
 * the source is ready before it is returned.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.MemoryStream;

public class CffTable extends FontTable
{

	static final String TAG = "CFF";
	static final String PADDED_TAG = "CFF ";
	static final String LOWER_TAG = "cff";
	private AbstractStreamSource cffFont;

	CffTable(TableRecord tableRecord, long tableOffset, long tableChecksum, long offsetDifference)
	{
		super(tableRecord, tableOffset, tableChecksum, offsetDifference);
	}

	CffTable(OpenTypeFont font, TrueTypeFont2 trueTypeFont)
	{
		super(font, trueTypeFont);
	}

	public static String getTag()
	{
		return TAG;
	}

	public AbstractStreamSource getCffFont()
	{
		load();
		return cffFont;
	}

	public void setCffFont(AbstractStreamSource value)
	{
		cffFont = value;
	}

	@Override
	void prepareData(DataReader reader)
	{
		super.prepareData(reader);
	}

	@Override
	void parseData(DataReader reader)
	{
		super.parseData(reader);
		if (!isSynthetic())
		{
			// The offset is masked to unsigned 32 bits before seeking. The reader's stream state
			// is cast to AbstractStreamSource, so it must hold one.
			reader.seek(getOffset() & 0xffffffffL);
			cffFont = (AbstractStreamSource) getTableReader().getStream().getState();
			this.cffFont.setPosition(getOffset());
			this.setValid(true);
		}
	}

	@Override
	void readData(byte[][] header, long[] dataLength, long[] padding)
	{
		if (isSynthetic())
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				BigEndianWriter writer = new BigEndianWriter(stream);
				try
				{
					// Only a ByteStream source has its bytes written. Any other source leaves the
					// body empty before finishTable fills in the header, length and padding.
					if (cffFont instanceof ByteStream)
					{
						writer.writeBytes(((ByteStream) cffFont).getData());
					}
					finishTable(writer, stream, header, dataLength, padding);
				}
				finally
				{
					if (writer != null)
					{
						writer.close();
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.close();
				}
			}
		}
		else
		{
			super.readData(header, dataLength, padding);
		}
	}
}

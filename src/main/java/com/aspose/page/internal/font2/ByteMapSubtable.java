package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.conversion.CastHelper;

import java.util.ArrayList;

/**
 * Format 0 cmap subtable: one glyph id byte for each character code 0 to 255.
 */
public class ByteMapSubtable extends CmapSubtable
{
	private byte[] glyphIdArray;

	private int language;

	ByteMapSubtable(int platformId, int encodingId, CmapTable owner)
	{
		super(platformId, encodingId, owner);
	}

	@Override
	void readSubtable(DataReader reader)
	{
		// The format field was already read by CmapTable.parseData, so reading starts at the
		// length. Format 0 always has exactly 256 glyph bytes, so the length is not needed.
		reader.readUInt16(); // length
		language = reader.readUInt16();
		glyphIdArray = new byte[256];
		for (int i = 0; i < glyphIdArray.length; i++)
		{
			glyphIdArray[i] = reader.readByte();
		}

		super.readSubtable(reader);
	}

	@Override
	public long getGlyph(long character)
	{
		// Codes outside 0..255 have no entry and map to glyph 0.
		if (character < 0 || character > 255)
		{
			return 0;
		}

		// Mask so that bytes 0x80..0xFF give glyph ids 128..255 rather than negative values.
		return glyphIdArray[(int) character] & 0xff;
	}

	@Override
	void serialize(byte[][] data, long[] length)
	{
		/*
		 * The data format of byte map subtable is: format: u16 length: u16 language: u16 glyphId array: 256 * u8
		 */
		ByteStream buffer = new ByteStream();
		try
		{
			BigEndianWriter writer = new BigEndianWriter(buffer, false);
			try
			{
				// format is 0 for ByteTable subtable
				writer.writeUInt16(0);

				// length of ByteTable subtable always is 262
				writer.writeUInt16(0x0106);

				// language
				writer.writeUInt16(this.language);

				// glyph id array
				writer.writeBytes(this.glyphIdArray);
			}
			finally
			{
				if (writer != null)
				{
					writer.close();
				}
			}

			// copy the written bytes into the output array
			length[0] = buffer.getLength();
			data[0] = new byte[(int) CastHelper.castToInt64(length[0], 10)];
			buffer.setPosition(0L);
			buffer.read(data[0], 0, data[0].length);
		}
		finally
		{
			if (buffer != null)
			{
				buffer.close();
			}
		}
	}

	@Override
	public ArrayList<Long> getCodepoints()
	{
		ArrayList<Long> codePointList = new ArrayList<Long>();
		for (int i = 0; i < this.glyphIdArray.length; i++)
		{
			// A code is listed only when its glyph differs from GlyphId.getZero().
			if (GlyphId.isNotNull(new GlyphId(CastHelper.castToInt32(this.glyphIdArray[i], 6)),
				GlyphId.getZero()))
			{
				codePointList.add((long) i);
			}
		}

		return codePointList;
	}
}

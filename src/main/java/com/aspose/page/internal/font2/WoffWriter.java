/*
 * Writes the font's tables as a wOF2 container: raw table bytes collect in one stream and
 * directory records in another, the table stream is compressed whole, then header, directory,
 * compressed data and zero padding go to the output. Named tables other than glyf and loca come
 * first, tagged tables next when options is 0, and glyf and loca last.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;

class WoffWriter extends TableBuilder
{
	public WoffWriter(TrueTypeFont2 font, BaseStream stream, int options)
	{
		super(font, stream, options);
	}

	public void write()
	{
		FontOutputStream header = new FontOutputStream();
		// 'wOF2' signature
		header.setSignature(0x774F4632L);

		int tableCount = this.font.getContext().tables.getTableNames().size();

		OffsetTable metrics = this.font.getContext().getOffsetTable();
		// Without an offset table the flavor comes from one made for the table count, which needs
		// at least one named table.
		if (metrics == null)
		{
			if (tableCount == 0)
				throw new FontException4("There are no tables to convert into woff format");
			metrics = FontMetrics2.createOffsetTable(tableCount, 0x10000L);
		}
		header.setFlavor(metrics.getSfntVersion());

		initHeader(header);

		boolean hasGlyf = false;
		boolean hasLoca = false;
		long sfntSize = 0;

		byte[] tablesBytes;
		byte[] directoryBytes;

		ByteStream directoryStream = new ByteStream();
		try
		{
			BigEndianWriter directoryWriter = new BigEndianWriter(directoryStream, false);
			try
			{

				ByteStream tableStream = new ByteStream();

				try
				{

					for (String name : font.getContext().tables.getTableNames())
					{
						if ("glyf".equals(name))
						{
							hasGlyf = true;
						}
						else if ("loca".equals(name))
						{
							hasLoca = true;
						}
						else
						{
							TableRecord entry = writeTable(tableStream, font.getContext().tables.getTable(name), name);
							writeRecord(entry, directoryWriter);
							sfntSize += entry.getLength();
						}
					}

					// Tagged tables are only added when options is 0; each one raises tableCount
					// so the header and sfnt size count it.
					if (this.options == 0)
					{
						for (TaggedTable table : this.font.getContext().getTaggedTables())
						{
							if (shouldSkip(table.getTag()))
								continue;
							TableRecord entry = writeTable(tableStream, table, table.getTag());
							writeRecord(entry, directoryWriter);
							sfntSize += entry.getLength();
							tableCount++;
						}
					}

					// glyf and loca are written together after all other tables, and only when
					// both exist; sizeRef carries sfntSize in and out of the call.
					if (hasGlyf && hasLoca)
					{
						long[] sizeRef = new long[] { sfntSize };
						writeGlyfAndLoca(tableStream, directoryWriter, sizeRef);
						sfntSize = sizeRef[0];
					}

					header.setNumTables(tableCount);

					tableStream.dispose();
					directoryStream.dispose();

					tablesBytes = tableStream.toArray();
					directoryBytes = directoryStream.toArray();
				}
				finally
				{
					if (tableStream != null)
						tableStream.close();
				}
			}
			finally
			{
				if (directoryWriter != null)
					directoryWriter.close();
			}
		}
		finally
		{
			if (directoryStream != null)
				directoryStream.close();
		}

		byte[] compressed = DataCompressor.compress(tablesBytes, tablesBytes.length);
		header.setCompressedLength(compressed.length);
		// The sfnt size counts a 12-byte header, 16 bytes per table and the raw table lengths:
		// three tables of 100 bytes total give 12 + 48 + 100 = 160.
		header.setTotalSfntSize(12 + 16 * tableCount + sfntSize);
		// The file length is a 48-byte header plus directory and compressed data, rounded up to a
		// multiple of 4: 101 bytes get 3 padding bytes for 104.
		int totalLength = 48 + directoryBytes.length + compressed.length;
		int gap = totalLength % 4;
		int padding = (gap == 0) ? 0 : (4 - gap);

		header.setTotalLength(totalLength + padding);

		BigEndianWriter writer = new BigEndianWriter(this.output, false);
		try
		{
			writeHeader(header, writer);

			this.output.write(directoryBytes, 0, directoryBytes.length);
			this.output.write(compressed, 0, compressed.length);
			if (padding != 0)
			{
				byte[] padBytes = new byte[padding];
				this.output.write(padBytes, 0, padding);
			}
		}
		finally
		{
			if (writer != null)
				writer.close();
		}
	}

	/**
	 * Appends glyf then loca and adds both lengths to sfntSize[0], the caller's running total.
	 */
	protected void writeGlyfAndLoca(ByteStream tables, BigEndianWriter directory, long[] sfntSize)
	{
		TableRecord glyf = writeTable(tables, font.getContext().tables.getTable("glyf"), "glyf");
		writeRecord(glyf, directory);
		sfntSize[0] = (long) ((long) sfntSize[0] + glyf.getLength());

		TableRecord loca = writeTable(tables, font.getContext().tables.getTable("loca"), "loca");
		writeRecord(loca, directory);
		sfntSize[0] = (long) ((long) sfntSize[0] + loca.getLength());
	}

	@Override
	protected TableRecord writeTable(ByteStream stream, FontTable table, String tag)
	{
		TableRecord record = new TableRecord();
		record.setName(tag);

		long tableOffset = 0;
		byte flags = 0;
		long length = 0;

		byte[][] byteArray = new byte[][] { null };
		long[] dLen = new long[] { 0 };
		long[] dChecksum = new long[] { 0 };
		// readRaw fills the one-element arrays as out values; the recorded length is then taken
		// from the byte array when the two differ.
		table.readRaw(byteArray, dLen, dChecksum);
		byte[] bytes = byteArray[0];
		long tableLength = dLen[0];
		long checksum = dChecksum[0];

		if ((long) tableLength != (long) bytes.length)
		{
			tableLength = bytes.length;
		}

		flags = flagsFor(tag);
		if ((byte) flags == 63)
		{
			record.setIndex(FontMetrics2.getTagIndex(tag));
		}

		if ("glyf".equals(tag) || "loca".equals(tag))
		{
			// glyf and loca also get the top two flag bits (192 = 0xC0).
			flags = (byte) ((byte) flags | (byte) 192);
		}

		record.setFlags(flags);
		record.setLength(tableLength);

		stream.write(bytes, 0, bytes.length);
		return record;
	}

	protected boolean shouldSkip(String tag)
	{
		return false;
	}
}

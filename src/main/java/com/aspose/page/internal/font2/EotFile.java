/*
 * Loads an EOT container from a stream or a file path: the header is parsed first with a
 * little-endian reader, then the payload blocks whose sizes the header gives. For version 2.2 an
 * extra block, sized by the header's checksum adjustment value, is read into eudcFontData before
 * fontData. writeTo turns fontData into output bytes, applying the XOR step and then decompression
 * as the header flags require. save sends that same output to a newly created file.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileHelper;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.SystemArray;

class EotFile
{
	public EotHeader header;
	public byte[] eudcFontData;
	public byte[] fontData;

	public EotFile(BaseStream input)
	{
		if (input == null)
		{
			throw new ArgumentNullException("Input stream can not be null", "input");
		}
		header = new EotHeader();
		load(input);
	}

	public EotFile(String inputPath)
	{
		if (inputPath == null)
		{
			throw new ArgumentNullException("Input path can not be empty", "inputPath");
		}
		// The stream is closed in the finally block, so the file is released even when the header
		// or a block size fails validation.
		FileStream input = null;
		try
		{
			input = FileHelper.openRead(inputPath);
			header = new EotHeader();
			load(input);
		}
		finally
		{
			if (input != null)
			{
				input.close();
			}
		}
	}

	public void writeTo(BaseStream output)
	{
		if (output == null)
		{
			throw new ArgumentNullException("Output stream can not be null", "output");
		}
		// The XOR pass works in place, so a copy is taken to leave fontData unchanged for later
		// writes.
		byte[] decoded = new byte[fontData.length];
		ArrayCopy.copy(SystemArray.wrap(fontData), 0, SystemArray.wrap(decoded), 0, fontData.length);
		// The XOR pass runs on the stored bytes before decompression sees them, so with both flags
		// set decompression gets the XOR'ed result.
		if ((header.getFlags() & 0x10000000) == 0x10000000)
		{
			applyXor(decoded);
		}
		if ((header.getFlags() & 0x4) == 0x4)
		{
			decoded = decompress(decoded);
		}
		output.write(decoded, 0, decoded.length);
	}

	public void save(String output)
	{
		if (output == null)
		{
			throw new ArgumentNullException("Output path can not be empty", "outputPath");
		}
		FileStream fs = null;
		try
		{
			fs = FileHelper.create(output);
			writeTo(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.close();
			}
		}
	}

	private void load(BaseStream input)
	{
		LittleEndianReader reader = new LittleEndianReader(input);
		header.read(reader);

		if ((header.getVersion().major & 0xFFFF) == 2 && (header.getVersion().minor & 0xFFFF) == 2)
		{
			eudcFontData = reader.readBytes(checkDataSize(header.getChecksumAdjustmentValue() & 0xFFFFFFFFL));
		}
		fontData = reader.readBytes(checkDataSize(header.getFontDataSize() & 0xFFFFFFFFL));
	}

	private int checkDataSize(long size)
	{
		// Each block must fit within the total size from the header and within an int-sized array;
		// with an EOT size of 1000, a block size of 1200 throws.
		long limit = header.getEotSize() & 0xFFFFFFFFL;
		if (size < 0 || size > limit || size > Integer.MAX_VALUE)
		{
			throw new ExceptionBase("Data size in EOT header is incorrect. Maybe file is corrupted");
		}
		return (int)size;
	}

	private void applyXor(byte[] decoded)
	{
		int xor = 0x50;
		for (int i = 0; i < decoded.length; i++)
		{
			decoded[i] = (byte)((decoded[i] & 0xff) ^ xor);
		}
	}

	private byte[] decompress(byte[] compressed)
	{
		return new EotDecompressor(new ByteArrayInput(compressed)).decompress();
	}
}

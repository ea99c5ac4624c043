package com.aspose.xps;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Keeps image bytes that are already valid JPEG, PNG, WDP or TIFF, and re-encodes anything else.
 */
class ImageFormatUtil
{
	static byte[] encodeImage(RasterImage image)
	{
		ByteStream ms = new ByteStream();

		// Categories 4, 5 and 8 are saved as themselves, 7 is saved as 5, and all others go
		// through saveBitmap.
		switch(image.getPixelCategory())
		{
		case 4:
		case 5:
		case 8:
			image.saveToStream(ms, image.getPixelCategory());
			break;
		case 7:
			image.saveToStream(ms, 5);
			break;
		default:
			image.saveBitmap(ms, 100);
			break;
		}

		return CommonUtils.readAllBytes(ms);
	}

	/**
	 * Any RuntimeException while detecting, decoding or encoding yields placeholder bytes instead of
	 * propagating. The image is disposed even when encoding throws.
	 */
	static byte[] normalizeImage(byte[] sourceData)
	{
		try
		{
			if (isSupportedImage(sourceData))
				return sourceData;

			RasterImage rasterImage = new RasterImage(sourceData);
			try
			{	
				return encodeImage(rasterImage);
			}
			finally
			{
				if (rasterImage != null)
				rasterImage.dispose();
			}
		}
		catch(RuntimeException ex)
		{
			return CommonUtils.readNoImageBytes();
		}
	}

	/**
	 * The detected type must also pass a structural check. Other types return false and get
	 * re-encoded.
	 */
	private static boolean isSupportedImage(byte[] data)
	{
		switch(ImageUtils.detectImageType(data))
		{
		case 4:  
			return isJpeg(data);
		case 5:  
			return isPng(data);
		case 9:  
			return isWdp(data);
		case 8:  
			return isTiff(data);
		}

		return false;
	}

	/**
	 * True when a listed header marker appears before any start-of-frame marker other than ffc4
	 * and ffcc. The loop ends only by returning or by a read failing.
	 */
	static boolean isJpeg(byte[] data)
	{
		ByteStream ms = new ByteStream(data);
		try
		{
			StreamReader rd = new StreamReader(ms);
			
			// skip the first value
			rd.readUnsignedShort();

			// identify JPEG data segment marker
			int marker = rd.readUnsignedShort();
			while (true)
			{
				// A start-of-frame marker makes the check fail
				if ((CastHelper.castToInt32(marker, 8) & 0xfff0) == 0xffc0 &&
					CastHelper.castToInt32(marker, 8) != 0xffc4 &&
					CastHelper.castToInt32(marker, 8) != 0xffcc)
				{
					return false;
				}

				switch (marker)
				{
					// JPG header marker codes
					case 0xffe0:
					case 0xffe1:
					case 0xffe2:
					case 0xffed:
					case 0xffee:
						{
							return true;
						}
				}

				// Skip the segment and read the next marker
				ms.seek(CastHelper.castToInt32(rd.readUnsignedShort(), 8) - 2, 1);
				marker = rd.readUnsignedShort();
			}
		}
		finally
		{
			if (ms != null)
				ms.close();
		}
	}

	/**
	 * Walks chunks after the signature, each made of length, type, data and a 4-byte CRC. True
	 * only if the first chunk is IHDR and the last is IEND.
	 */
	static boolean isPng(byte[] data)
	{
		ByteStream ms = new ByteStream(data);
		try
		{
			StreamReader reader = new StreamReader(ms);

			// Skip signature
			ms.setPosition(8);

			String firstChunkType = StringFormatter.EMPTY;
			String lastChunkType = StringFormatter.EMPTY;
			for (boolean firstTime = true; ms.getPosition() <= ms.getLength() - 8; )
			{
				// Read chunk size
				long chunkSize = reader.readUnsignedInt();

				// Read chunk type
				String chunkType = new String(reader.readChars(4));

				if (firstTime)
				{
					// Save first chunk
					firstChunkType = chunkType;
					firstTime = false;
				}

				lastChunkType = chunkType;

				// A chunk whose data and CRC run past the end of the buffer fails the check.
				if (ms.getPosition() + chunkSize + 4 > ms.getLength())
				{
					return false;
				}

				// Skip chunk data and crc
				ms.seek(CastHelper.castToInt64((CastHelper.castToInt64(chunkSize, 10) + 4), 10), 1);
			}
			// first chunk type should be IHDR and last IEND
			return "IHDR".equals(firstChunkType) && "IEND".equals(lastChunkType);
		}
		finally
		{
			if (ms != null)
				ms.close();
		}
	}

	static boolean isTiff(byte[] data)
	{
		return new TiffReader(data).isSupportedFormat();
	}

	static boolean isWdp(byte[] data)
	{
		return ImageUtils.isWdp(data);
	}

}

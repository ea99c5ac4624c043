/*
 * Turns a hatch style number and two colors into an encoded 8x8 image and memoizes the bytes. Both
 * public entry points go through getCachedPattern. On a miss, it calls renderPattern, which copies
 * that style's eight row bytes out of patternData, paints set bits in the foreground color and
 * clear bits in the background color, then encodes the raster. getHatchTexturePaint decodes the
 * cached bytes with ImageIO and tiles them as an AWT TexturePaint. All map access goes through
 * cacheLock, and entries are never removed.
 */
package com.aspose.eps;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.HatchBrush;

import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.imageio.ImageIO;

public class HatchPaintLibrary
{
	private HatchPaintLibrary()
	{
	}

	// 8 bytes per hatch style, one byte per row, most significant bit is the leftmost pixel
	private static final  byte[] patternData = new byte[]
		{	0,		0,	0,	0,	0,	0,	0,	(byte)0xff,	
			(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80, 
			1,		2,	4,	8,	0x10,	0x20,	0x40,	(byte)0x80,	
			(byte)0x80,	0x40,	0x20,	0x10,	8,	4,	2,	1,  
			(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0x80,	(byte)0xff, 
			(byte)0x81,	0x42,	0x24,	0x18,	0x18,	0x24,	0x42,	(byte)0x81,
			0,		0,	0,	8,	0,	0,	0,	(byte)0x80, 
			0,	8,	0,	(byte)0x80,	0, 8, 0, (byte)0x80,
			0,	0x22,	0, (byte)0x88, 0, 0x22, 0, (byte)0x88,
			0x22, (byte)0x88, 0x22, (byte)0x88, 0x22, (byte)0x88, 0x22, (byte)0x88,
			0x11, (byte)0xaa, 0x44, (byte)0xaa, 0x11, (byte)0xaa, 0x44, (byte)0xaa,
			0x15, (byte)0xaa, 0x55, (byte)0xaa, 0x51, (byte)0xaa, 0x55, (byte)0xaa,
			0x55, (byte)0xaa, 0x55, (byte)0xaa, 0x55, (byte)0xaa, 0x55, (byte)0xaa, 
			0x55, (byte)0xbb, 0x55, (byte)0xee, 0x55, (byte)0xbb, 0x55, (byte)0xee,
			(byte)0xdd, 0x77, (byte)0xdd, 0x77, (byte)0xdd, 0x77, (byte)0xdd, 0x77,
			(byte)0xff, (byte)0xdd, (byte)0xff, 0x77, (byte)0xff, (byte)0xdd, (byte)0xff, 0x77,
			(byte)0xff, (byte)0xfe, (byte)0xff, (byte)0xef, (byte)0xff, (byte)0xfe, (byte)0xff, (byte)0xef,
			127, (byte)0xff, (byte)0xff, (byte)0xff, -9, (byte)0xff, (byte)0xff, (byte)0xff,

			0x11, 0x22, 0x44, (byte)0x88, 0x11, 0x22, 0x44, (byte)0x88,
			(byte)0x88, 0x44, 0x22, 0x11, (byte)0x88, 0x44, 0x22, 0x11,
			(byte)0x99, 0x33, 0x66, (byte)0xcc, (byte)0x99, 0x33, 0x66, (byte)0xcc,
			(byte)0x99, (byte)0xcc, 0x66, 0x33, (byte)0x99, (byte)0xcc, 0x66, 0x33,
			
			(byte)0x83, 0x07, 0x0e, 0x1c, 0x38, 0x70, (byte)0xe0, (byte)0xc1,
			(byte)0xc1, (byte)0xe0, 0x70, 0x38, 0x1c, 0x0e, 0x07, (byte)0x83,
			(byte)0x88, (byte)0x88, (byte)0x88, (byte)0x88, (byte)0x88, (byte)0x88, (byte)0x88, (byte)0x88,
			0, 0, 0, (byte)0xff, 0, 0, 0, (byte)0xff,
			85, 85, 85, 85, 85, 85, 85, 85,
			0, (byte)0xff, 0, (byte)0xff, 0, (byte)0xff, 0, (byte)0xff,
			(byte)0xcc, (byte)0xcc, (byte)0xcc, (byte)0xcc, (byte)0xcc, (byte)0xcc, (byte)0xcc, (byte)0xcc,
			0, 0, (byte)0xff, (byte)0xff, 0, 0, (byte)0xff, (byte)0xff,
			0, 0, 0x11, 0x22, 0x44, (byte)0x88, 0, 0,
			0, 0, (byte)0x88, 0x44, 0x22, 0x11, 0, 0,
			0, 0, 0, 0x0f, 0, 0, 0, (byte)0xf0,
			0x08, 0x08, 0x08, 0x08, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80,
			0x04, 0x20, 0x01, 0x10, 0x02, 0x40, 0x08, (byte)0x80,
			(byte)0x8d, 0x0c, (byte)0xc0, (byte)0xd8, 0x1b, 0x03, 0x30, (byte)0xb1,
			0x18, 0x24, 0x42, (byte)0x81, 0x18, 0x24, 0x42, (byte)0x81,
			(byte)0xc0, 0x25, 0x18, 0x00, (byte)0xc0, 0x25, 0x18, 0x00,
			(byte)0x81, 0x42, 0x24, 0x18, 8, 4, 2, 1,
			8, 8, 8, (byte)0xff, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0xff,
			0x51, 0x22, 0x14, (byte)0x88, 0x45, 0x22, 0x54, (byte)0x88,
			(byte)0xf0, (byte)0xf0, (byte)0xf0, (byte)0xf0, 0x55, (byte)0xaa, 0x55, (byte)0xaa,
			(byte)0x80, 1, (byte)0x80, 0, 0x10, 8, 0x10, 0,
			0, (byte)0x80, 0, (byte)0x80, 0, (byte)0x80, 0, (byte)0xaa,
			0x0, 0x22, 0x0, 8, 0, 0x22, 0, (byte)0x80,
			1, 1, 2, 0xc, 0x30, 0x48, (byte)0x84, 3,
			(byte)0x99, (byte)0xff, 0x66, (byte)0xff, (byte)0x99, (byte)0xff, 0x66, (byte)0xff,
			(byte)0xf8, (byte)0xf8, (byte)0x98, 0x77, (byte)0x8f, (byte)0x8f, (byte)0x89, 0x77,
			(byte)0x88, (byte)0x88, (byte)0x88, (byte)0xff, (byte)0x88, (byte)0x88, (byte)0x88, (byte)0xff,
			(byte)0x99, 0x66, 0x66, (byte)0x99, (byte)0x99, 0x66, 0x66, (byte)0x99,0xf,0xf ,0xf , 0xf , (byte)0xf0 , (byte)0xf0  , (byte)0xf0 , (byte)0xf0 ,
			1, (byte)0x82, 0x44, 0x28, 0x10, 0x28, 0x44, (byte)0x82,
			0, 0x10, 0x38, 0x7c, (byte)0xfe, 0x7c, 0x38, 0x10};

	/**
	 * Maps buildCacheKey strings to encoded image bytes; it grows by one entry for each distinct
	 * style and color combination requested.
	 */
	private static final Map<String, byte[]> patternCache = new java.util.HashMap<String, byte[]>();
	/**
	 * Guards every read and write of patternCache, since HashMap is not safe for concurrent use.
	 */
	private static final Object cacheLock = new Object();

	/**
	 * Tile side in pixels, and also the number of bytes each style occupies in patternData.
	 */
	public static final int HatchSize = 8;

	/**
	 * Styles sharing a value, such as Cross, LargeGrid and Max at 4, produce the same tile and
	 * share cache entries.
	 */
	public static java.awt.TexturePaint getHatchTexturePaint(HatchStyle style, java.awt.Color foreColor, java.awt.Color backColor) throws Exception
	{
		byte[] patternBytes = getCachedPattern(style.getValue(), Color2.fromColor(foreColor), Color2.fromColor(backColor));
		// ImageIO.read returns null when no installed reader recognises the bytes, so
		// renderPattern's encoding must be one ImageIO can decode.
		BufferedImage image =  ImageIO.read(new ByteArrayInputStream(patternBytes));
		// An 8 by 8 anchor at the origin maps one image pixel to one user-space unit.
		java.awt.TexturePaint tp = new TexturePaint(image, new java.awt.geom.Rectangle2D.Float(0, 0, HatchSize, HatchSize));

		return tp;
	}

	/**
	 * Uses the brush mode as the style number, its end color as foreground and its start color as
	 * background; the returned array is the cached instance itself, so callers must not modify it.
	 */
	public static byte[] getPatternBytes(HatchBrush brush)
	{
		return getCachedPattern(brush.getMode(), brush.getEndColor(), brush.getStartColor());
	}

	private static byte[] getCachedPattern(int patternNumber, Color2 foreColor, Color2 backColor)
	{
		String key = buildCacheKey(patternNumber, foreColor, backColor);

		byte[] result;
		synchronized (cacheLock)
		{
			result = patternCache.get(key);
		}

		if (result == null)
		{
			// Checks again because another thread may have stored the same key between the two
			// locked blocks; rendering runs while holding the lock, so concurrent misses are
			// served one at a time.
			synchronized (cacheLock)
			{
				result = patternCache.get(key);
				if (result == null)
				{
					result = renderPattern(patternNumber, foreColor, backColor);
					patternCache.put(key, result);
				}
			}
		}

		return result;
	}

	private static byte[] renderPattern(int patternNumber, Color2 foreColor, Color2 backColor)
	{
		// patternNumber must select an existing group; for example style 3 copies bytes 24 through
		// 31, since 3 * 8 = 24.
		byte[] pixelArray = new byte[HatchSize];
		SystemArray.copy(SystemArray.wrap(patternData), patternNumber * HatchSize, SystemArray.wrap(pixelArray), 0, HatchSize);

		RasterImage img = new RasterImage(HatchSize, HatchSize);
		try
		{
			// Mask 0x80 >> x tests the leftmost bit at x = 0 and the rightmost at x = 7, and
			// source row y goes to image row 7 - y, so a row byte of 0x81 at y = 0 lights pixels 0
			// and 7 of the bottom row.
			for (int y = 0; y < HatchSize; y++)
				for (int x = 0; x < HatchSize; x++)
					img.setPixel(x, HatchSize - 1 - y, (pixelArray[y] & 0xff & (0x80 >> x)) > 0 ? com.aspose.page.internal.geometry2.Color.fromArgb(foreColor.toArgb()) : com.aspose.page.internal.geometry2.Color.fromArgb(backColor.toArgb()));

			// Encodes the raster with format code 5 into an in-memory stream and copies it out;
			// these bytes are what the cache stores and ImageIO later decodes.
			ByteStream resultStream = new ByteStream();
			img.saveToStream(resultStream, 5);
			return CommonUtils.readAllBytes(resultStream);
		}
		finally
		{
			// Runs even when encoding throws, so the raster is released on every path.
			if (img != null)
				img.dispose();
		}
	}

	private static String buildCacheKey(int patternNumber, Color2 foreColor, Color2 backColor)
	{
		// Concatenates the decimal style number with both ARGB values in hexadecimal, so the same
		// style in different colors gets its own entry.
		return StringFormatter.format("{0}{1:X}{2:X}", new Object[] { Integer.valueOf(patternNumber), Integer.valueOf(foreColor.toArgb()), Integer.valueOf(backColor.toArgb()) });
	}
}

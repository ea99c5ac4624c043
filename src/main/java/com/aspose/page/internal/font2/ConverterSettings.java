/*
 * Keeps converter settings in static fields shared package-wide; the static block sets defaults
 * via reset, which can restore them later.
 */
package com.aspose.page.internal.font2;

class ConverterSettings
{
	private static int levelCode;
	private static boolean compact;
	private static boolean strict;
	private static int marker;

	static
	{
		reset();
	}

	static void reset()
	{
		levelCode = 0x30;
		compact = true;
		strict = false;
		marker = 0;
	}

	static int bufferSize()
	{
		// Only level code 0x80 with compact off gives 256; the defaults give 4096.
		return (levelCode == 0x80 && !compact) ? 256 : 4096;
	}

	static int getMarker()
	{
		return marker;
	}

	static void setMarker(int value)
	{
		marker = value;
	}

	static int getLevelCode()
	{
		return levelCode;
	}

	static void setLevelCode(int value)
	{
		levelCode = value;
	}

	static boolean isCompact()
	{
		return compact;
	}

	static void setCompact(boolean value)
	{
		compact = value;
	}

	static boolean isStrict()
	{
		return strict;
	}

	static void setStrict(boolean value)
	{
		strict = value;
	}
}

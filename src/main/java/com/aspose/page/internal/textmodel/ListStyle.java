package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.text.LevelStyles;
import com.aspose.page.internal.text.ParagraphProperties;

/**
 * The default paragraph properties and those of the nine outline levels ("defPPr", "lvl1pPr" to
 * "lvl9pPr"). Each is created on first access.
 */
public class ListStyle implements LevelStyles
{
	/** Slot 0 holds the defaults, slots 1 to 9 the levels. */
	private final ParagraphProperties[] levels = new ParagraphProperties[10];

	private ParagraphProperties get(int slot)
	{
		if (this.levels[slot] == null)
		{
			this.levels[slot] = new ParagraphProperties();
		}
		return this.levels[slot];
	}

	/**
	 * Level 0 is "lvl1pPr", as a paragraph's "lvl" counts from 0. A level outside 0 to 8, or one
	 * that was never read, gives the default properties.
	 */
	@Override
	public ParagraphProperties resolve(int level)
	{
		if (level >= 0 && level < 9 && this.levels[level + 1] != null)
		{
			return this.levels[level + 1];
		}
		return get(0);
	}

	public ParagraphProperties getDefaultParagraphProperties()
	{
		return get(0);
	}

	public ParagraphProperties getLevel1ParagraphProperties()
	{
		return get(1);
	}

	public ParagraphProperties getLevel2ParagraphProperties()
	{
		return get(2);
	}

	public ParagraphProperties getLevel3ParagraphProperties()
	{
		return get(3);
	}

	public ParagraphProperties getLevel4ParagraphProperties()
	{
		return get(4);
	}

	public ParagraphProperties getLevel5ParagraphProperties()
	{
		return get(5);
	}

	public ParagraphProperties getLevel6ParagraphProperties()
	{
		return get(6);
	}

	public ParagraphProperties getLevel7ParagraphProperties()
	{
		return get(7);
	}

	public ParagraphProperties getLevel8ParagraphProperties()
	{
		return get(8);
	}

	public ParagraphProperties getLevel9ParagraphProperties()
	{
		return get(9);
	}
}

package com.aspose.page.internal.text;

/**
 * The layout a paragraph is placed with: the level styles its properties fall back to.
 */
public class ParagraphLayout
{
	private final LevelStyles levelStyles;

	public ParagraphLayout(LevelStyles levelStyles)
	{
		this.levelStyles = levelStyles;
	}

	public LevelStyles getLevelStyles()
	{
		return this.levelStyles;
	}
}

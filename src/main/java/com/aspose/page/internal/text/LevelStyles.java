package com.aspose.page.internal.text;

/**
 * Paragraph properties per outline level, which paragraphs and runs fall back to.
 */
public interface LevelStyles
{
	/**
	 * Gets the paragraph properties of the level; levels without their own give the defaults.
	 */
	ParagraphProperties resolve(int level);
}

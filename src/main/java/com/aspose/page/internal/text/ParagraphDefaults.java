/*
 * Shared map of fallback paragraph values keyed by ParagraphPropertyId, used as the first parent
 * of each new ParagraphProperties store.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.util.MapValueStore;

public class ParagraphDefaults extends MapValueStore
{
	public ParagraphDefaults()
	{
		this.put(ParagraphPropertyId.ALIGNMENT, ParagraphAlignment.CENTER);
		this.put(ParagraphPropertyId.DEFAULT_TAB_SIZE, 914400);
		this.put(ParagraphPropertyId.IS_EAST_ASIAN_LINE_BREAK_ALLOWED, true);
		this.put(ParagraphPropertyId.FONT_ALIGNMENT, TextAnchor.BASELINE);
		this.put(ParagraphPropertyId.IS_HANGING_PUNCTUATION_ALLOWED, false);
		this.put(ParagraphPropertyId.TEXT_INDENTATION, 0);
		this.put(ParagraphPropertyId.IS_LATIN_LINE_BREAK_ALLOWED, false);
		this.put(ParagraphPropertyId.LEFT_MARGIN, 0);
		this.put(ParagraphPropertyId.RIGHT_MARGIN, 0);
		this.put(ParagraphPropertyId.RIGHT_TO_LEFT_FLOW_DIRECTION, false);
		// Each default calculator is one object shared by every paragraph that falls back to these
		// defaults, so changing it through a getter changes it for all of them.
		this.put(ParagraphPropertyId.LINE_SPACING, new LineSpacingCalculator());
		this.put(ParagraphPropertyId.SPACE_AFTER, new SpaceAfterCalculator());
		this.put(ParagraphPropertyId.SPACE_BEFORE, new SpaceAfterCalculator());
	}

	/**
	 * Returns the single instance built when the class loads.
	 */
	public static ParagraphDefaults getInstance()
	{
		return ParagraphDefaults.instance;
	}

	private static ParagraphDefaults instance = new ParagraphDefaults();
}

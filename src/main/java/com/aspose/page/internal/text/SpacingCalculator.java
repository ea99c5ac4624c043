package com.aspose.page.internal.text;

import com.aspose.page.internal.textlayout.Bounds;

/**
 * Computes a paragraph spacing (line spacing, space before or after) and scales a box by it.
 */
public interface SpacingCalculator
{
	double computeSpacing(Paragraph paragraph);

	Bounds transformRect(Bounds bounds);
}

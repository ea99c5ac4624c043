/*
 * Resolves the font to use for a run's properties.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.text.RunProperties;

public interface FontProvider2
{
	DrFont getFont(RunProperties properties);
}

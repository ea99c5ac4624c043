/*
 * Gives the foreground and background colours for a run's properties.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.text.RunProperties;
import com.aspose.page.internal.units.Color2;

public interface TabProvider 
{
	Color2 getForegroundColor(RunProperties properties);

	Color2 getBackgroundColor(RunProperties properties);
}

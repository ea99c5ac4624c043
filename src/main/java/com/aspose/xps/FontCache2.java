/*
 * Holds two lookup maps that callers fill and read through the getters: one from a TTFont to its
 * Font2, and one from each Font2 to a map from integer keys to PathElement2 values; nothing here
 * adds to or clears them.
 */
package com.aspose.xps;

import java.util.HashMap;
import java.util.Map;

class FontCache2
{
	private Map<com.aspose.page.font.TTFont, com.aspose.page.internal.font2.Font2> fontFaces = new HashMap<com.aspose.page.font.TTFont, com.aspose.page.internal.font2.Font2>();

	private Map<com.aspose.page.internal.font2.Font2, Map<Integer, com.aspose.page.internal.blend.PathElement2>> glyphMaps = new HashMap<com.aspose.page.internal.font2.Font2, Map<Integer, com.aspose.page.internal.blend.PathElement2>>();

	Map<com.aspose.page.font.TTFont, com.aspose.page.internal.font2.Font2> getFontFaces()
	{
		return fontFaces;
	}

	Map<com.aspose.page.internal.font2.Font2, Map<Integer, com.aspose.page.internal.blend.PathElement2>> getGlyphMaps()
	{
		return glyphMaps;
	}
}

/*
 * Base for font providers: subclasses supply loadSource and the three font lookups. loadSources
 * passes each source to loadSource, and parseTables and parseFont hand parsing to one shared
 * TableLoader. The family cache and lock are left for subclasses to use.
 */
package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.font3.MapFactory;

public abstract class AbstractFontProvider implements FontSet {

	protected final Dictionary<String, FontFamily> familyCache = MapFactory.newStringMap();
	protected final Object lock = new Object();

	private TableLoader tableLoader = new TableLoader();

	protected abstract void loadSource(FontSource source);

	@Override
	public abstract TTFont findFont(String familyName, int platformId, boolean writeText);
	@Override
	public abstract TTFont findFontByIndex(int platformId);

	@Override
	public abstract TTFont findDefaultFont();

	protected void loadSources(FontSource[] sources)
    {
		// A source whose load throws is skipped, so the sources after it still load.
		for (FontSource s : sources) {
			try {
				loadSource(s);
			}
			catch (Exception e) {
				// if font load error happens - ignore it
			}
		}
    }

	protected FontEntry[] parseTables(FontSource source) {
		return tableLoader.loadTables(source);
	}

    protected TTFont parseFont(FontSource source, String fontName) {
    	return tableLoader.loadFont(source, fontName);
    }
}

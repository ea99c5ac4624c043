/*
 * Resolves fonts by name from a lazily built font set made of registered custom fonts and every
 * font file found under a list of folders. Configuration changes (folders, custom fonts) go
 * through a shared lock and drop the cached set, and the next lookup rebuilds it with
 * double-checked locking. Name lookups consult the set, then the system fonts, then the set again
 * with the loaded flag; default-font lookup can fall back for a moment to the folder source's own
 * folders and default name before restoring the caller's settings. A shared instance built with
 * the default folder source is exposed statically.
 */
package com.aspose.page.internal.fontsearch;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.font.DefaultFontFolderSource;
import com.aspose.page.internal.font.FontCache;
import com.aspose.page.internal.font.FontFolderSource;
import com.aspose.page.internal.font.FontSet;
import com.aspose.page.internal.font.FontSource;
import com.aspose.page.internal.font.NamedFontSource;
import com.aspose.page.internal.font.NamedFontSource2;
import com.aspose.page.internal.font.SystemFonts;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.FontDefaults;
import com.aspose.page.internal.io.PathUtils;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font3.FontSearchStatus;

public class FontManager extends FontResolver {
    private final FontFolderSource folderSource;
    /**
     * Registered name-to-path sources; they enter the font set ahead of scanned files, and
     * addCustomFont keeps their trimmed names unique.
     */
    private final ObjectList<NamedFontSource2> customFonts = new ObjectList<NamedFontSource2>();
    private String defaultFontName;
    /**
     * Passed as the third argument of FontSet.findFont in the final lookups; starts false, and the
     * no-argument constructor, and so the copy constructor, sets it to true.
     */
    private boolean loaded;
    /**
     * Guards the folder list, recursion flag, custom-font additions and the font-set rebuild.
     */
    private final Object lock = new Object();

    private String[] fontFolders;
    private boolean recursive;

    /**
     * Cached result of the fallback search in findDefaultFont; cleared whenever the folders
     * change.
     */
    private TTFont defaultFont;
    /**
     * Built on first use and nulled on every configuration change; volatile so the unlocked first
     * read in getFontSet sees a fully published set.
     */
    private volatile FontSet fontSet;
    private static final FontManager instance;

    static {
        instance = new FontManager();
    }

    public FontManager() {
        this(new DefaultFontFolderSource());
        setLoaded(true);
    }

    public FontManager(FontFolderSource folderSource) {
        this.folderSource = folderSource;

        // reset loads the folder source's folders (scanned recursively) and its default font name;
        // a RootException from it is swallowed so construction still completes.
        try {
            reset();
        } catch (RootException ignored) {
        }
    }

    /**
     * Lays another manager's settings over a fresh default-source manager: folders and recursion
     * flag, default name, and its custom fonts appended; the font set itself is rebuilt on demand.
     */
    public FontManager(FontManager other) {
        this();
        setFontFolders(other.getFontFolders(), other.recursive);
        this.defaultFontName = other.defaultFontName;
        customFonts.addRange(other.customFonts);
    }

    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }

    public String[] getSystemFolders() {
        return folderSource.getFolders();
    }

    public void setFontFolder(String path) {
        setFontFolders(new String[]{path}, false);
    }

    public void setFontFolders(String[] paths, boolean scanSubFolders) {
        if (paths == null) {
            throw new ArgumentNullException("fontsFolders");
        }

        // Replacing the folders drops both the font set and the cached default font, so the next
        // lookup rescans; the array itself is stored, not copied.
        synchronized (lock) {
            fontFolders = paths;
            recursive = scanSubFolders;
            fontSet = null;
            defaultFont = null;
        }
    }

    public String[] getFontFolders() {
        // A copy, so callers cannot alter the stored folder list.
        return fontFolders.clone();
    }

    /**
     * Restores the folder source's folders with subfolder scanning, removes all custom fonts and
     * takes the source's default font name.
     */
    public void reset() {
        setFontFolders(folderSource.getFolders(), true);
        customFonts.clear();
        defaultFontName = folderSource.getDefaultFontName();
    }

    @Override
    public TTFont findFontByName(String name, int style) {
        // The first pass passes false as the third argument, so a name found here wins over the
        // system fonts; the last pass repeats it with the loaded flag only after the system fonts
        // also failed.
        TTFont f = getFontSet().findFont(name, style, false);
        if (f != null) {
            return f;
        }
        if (!SystemFonts.isDisabled()) {
            f = SystemFonts.getInstance().findFont(name, style);
            if (f != null) {
                return f;
            }
        }
        return getFontSet().findFont(name, style, getLoaded());
    }

    public void addCustomFont(String name, String path) {
        synchronized (lock) {
            // The first registration of a trimmed name wins; later calls with the same name do
            // nothing, whatever the path.
            if (findCustomFont(name) != null) {
                return;
            }

            NamedFontSource2 item = new NamedFontSource2();
            item.setPath(path);
            item.setFontName(StringFormatter.trim(name));
            customFonts.addItem(item);
            // Forces the next lookup to rebuild the set with the new source.
            fontSet = null;
        }
    }

    public NamedFontSource2 findCustomFont(String fontName) {
        // Matching uses the trimmed name on both sides, as stored by addCustomFont.
        String name = StringFormatter.trim(fontName);
        for (NamedFontSource2 t : customFonts) {
            if (StringFormatter.areEqual(t.getFontName(), name)) {
                return t;
            }
        }
        return null;
    }

    @Override
    public TTFont findFontByIndex(int style) {
        // Looks up the configured default font name in the requested style; no index is involved.
        return getFontSet().findFont(defaultFontName, style, getLoaded());
    }

    @Override
    public TTFont findDefaultFont() {
        TTFont result = getFontSet().findDefaultFont();
        if (result == null) {
            // With no cached fallback, the current settings are saved, reset switches to the
            // folder source's folders and default name, and the search tries that name in style 0,
            // then the family from FontDefaults.
            if (defaultFont == null) {
                String[] savedPaths = fontFolders;
                boolean savedRecursive = recursive;
                String savedName = defaultFontName;
                ObjectList<NamedFontSource2> savedFonts = new ObjectList<NamedFontSource2>(customFonts);
                reset();
                result = defaultFont = findFontByIndex(0);
                if (defaultFont == null) {
                    result = defaultFont = getFontSet().findFont(
                            FontDefaults.getInstance().getConfig().getDefaultFamily(), 0, getLoaded());
                }
                // reset emptied the list, so the saved custom fonts are appended back; restoring
                // the folders then clears the font set again so the caller's folders are rescanned
                // next time.
                customFonts.addRange(savedFonts);
                defaultFontName = savedName;
                setFontFolders(savedPaths, savedRecursive);
                // setFontFolders has just cleared defaultFont, so the found font is cached again
                // here.
                defaultFont = result;
            } else {
                result = defaultFont;
            }
        }
        return result;
    }

    private FontSet getFontSet() {
        // Double-checked locking: the volatile read skips the lock once the set exists, and the
        // second read inside the lock stops two threads from building it twice.
        FontSet result = fontSet;
        if (result == null) {
            synchronized (lock) {
                result = fontSet;
                if (result == null) {
                    fontSet = result = buildFontSet();
                }
            }
        }
        return result;
    }

    private FontSet buildFontSet() {
        String[] paths;
        boolean recursive;
        synchronized (lock) {
            // Folders and recursion flag are read together under the lock so the scan uses one
            // consistent configuration.
            paths = getFontFolders();
            recursive = this.recursive;
        }

        // Keyed by file path, so a file reached through overlapping folders is added once.
        MapDictionary<String, String> fontSourceMap = new MapDictionary<String, String>();
        for (String s : paths) {
            if (CommonUtils.isNotEmpty(s)) {
                collectFonts(s, recursive, fontSourceMap);
                if (FontSearchStatus.getStatus() == 0) {
                    String[] systemPaths = folderSource.getFolders();
                    for (String sf : systemPaths) {
                        if (StringFormatter.areEqual(sf, s)) {
                            break;
                        }
                    }
                }
            }
        }

        ObjectList<FontSource> fontSources = new ObjectList<FontSource>();
        // Custom fonts are added ahead of all scanned files.
        for (NamedFontSource2 fixedName : customFonts) {
            fontSources.addItem(fixedName);
        }

        for (String path : fontSourceMap.keys()) {
            fontSources.addItem(new NamedFontSource(path));
        }

        return createFontSet(fontSources.toArray(new FontSource[0]));
    }

    /**
     * Overridable hook deciding which FontSet implementation holds the sources.
     */
    protected FontSet createFontSet(FontSource[] fontSources) {
        return new FontCache(fontSources);
    }

    private static void collectFonts(String path, boolean recursive, MapDictionary<String, String> sources) {
        // A RuntimeException while listing stops this folder quietly; files already put into the
        // map from it stay.
        try {
            String[] fontFiles = PathUtils.listFontFiles(path);
            for (String fontFile : fontFiles) {
                sources.put(fontFile, fontFile);
            }

            if (recursive) {
                String[] paths = PathUtils.listSubFolders(path);
                for (String s : paths) {
                    collectFonts(s, true, sources);
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Creates a font of a family, size and style, as createFont.
     */
    public DrFont getFont(String name, float size, int style) {
        return createFont(name, size, style);
    }

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list; items added through it do not clear the cached font set.
     */
    public ObjectList<NamedFontSource2> getCustomFonts() {
        return customFonts;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setLoaded(boolean value) {
        loaded = value;
    }
}

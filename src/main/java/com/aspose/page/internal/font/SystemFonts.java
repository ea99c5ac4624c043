package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.io.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts installed in the font folders of the platform, searched when the configured folders hold no match.
 */
public class SystemFonts
{
    private static volatile SystemFonts instance;
    private static volatile String[] folders;
    private final FontCache cache;

    private SystemFonts(String[] folders)
    {
        List<FontSource> sources = new ArrayList<FontSource>();
        for (String folder : folders)
        {
            collect(folder, sources);
        }
        this.cache = new FontCache(sources.toArray(new FontSource[0]));
    }

    private static void collect(String folder, List<FontSource> sources)
    {
        try
        {
            for (String file : PathUtils.listFontFiles(folder))
            {
                sources.add(new NamedFontSource(file));
            }
            for (String sub : PathUtils.listSubFolders(folder))
            {
                collect(sub, sources);
            }
        }
        catch (RuntimeException ignored)
        {
            // an unreadable folder adds no fonts
        }
    }

    private static String[] getFolders()
    {
        if (folders == null)
        {
            folders = new DefaultFontFolderSource().getFolders();
        }
        return folders;
    }

    /**
     * Tells whether there are no system font folders to search.
     */
    public static boolean isDisabled()
    {
        return getFolders().length == 0;
    }

    public static SystemFonts getInstance()
    {
        if (instance == null)
        {
            synchronized (SystemFonts.class)
            {
                if (instance == null)
                {
                    instance = new SystemFonts(getFolders());
                }
            }
        }
        return instance;
    }

    /**
     * Finds a font of a family with a style, trying substitute families when the family is not installed.
     */
    public TTFont findFont(String familyName, int style)
    {
        return cache.findFont(familyName, style, true);
    }
}

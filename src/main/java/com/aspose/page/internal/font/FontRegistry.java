/*
 * Resolves fonts by name through an index that is built lazily from every registered source
 * provider. addSource registers providers. The first lookup through ensureIndex collects all their
 * sources into one FontCache, which name lookups and getFontNames then share. The index is built
 * once, so providers added after the first lookup are not part of it.
 */
package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.collections.Collection2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.fontsearch.FontResolver;
import com.aspose.page.internal.fontsource.FontSourceProvider;
import com.aspose.page.internal.runtime.NotImplementedException;

import java.util.Iterator;

public class FontRegistry extends FontResolver
{
    /**
     * Guards the provider list and the one-time index build.
     */
    private final Object lock = new Object();
    /**
     * Volatile so the unlocked null check in ensureIndex sees a fully built index.
     */
    private volatile FontCache index;

    private ObjectList<FontSourceProvider> sources = new ObjectList<FontSourceProvider>();

    /**
     * Returns this so calls can be chained.
     */
    public FontRegistry addSource(FontSourceProvider source)
    {
        synchronized (lock)
        {
            sources.addItem(source);
        }
        return this;
    }

    /**
     * Flattens each provider's sources, in provider order, into one array for the cache.
     */
    private FontCache buildIndex()
    {
        ObjectList<FontSource> list = new ObjectList<FontSource>();
        if(sources != null)
        {
            final Iterator<FontSourceProvider> iterator = sources.getEnumerator();
            while (iterator.hasNext())
            {
                final FontSourceProvider provider = iterator.next();
                for (FontSourceItem item : provider.getSources())
                {
                    list.addItem(item);
                }
            }
        }
        return new FontCache(list.toArray(new FontSource[0]));
    }

    @Override
    public TTFont findFontByName(String name, int style)
    {
        return ensureIndex().findFont(name, style, false);
    }

    @Override
    public TTFont findFontByIndex(int index)
    {
        throw new NotImplementedException();
    }

    @Override
    public TTFont findDefaultFont()
    {
        throw new NotImplementedException();
    }

    public Collection2<String> getFontNames()
    {
        return ensureIndex().getFontEntries();
    }

    /**
     * Clears the cache of the existing index without rebuilding it, and builds the index first if
     * no lookup has happened yet.
     */
    public void reset()
    {
        synchronized (lock)
        {
            ensureIndex().clearCache();
        }
    }

    /**
     * Double-checked: the second null test, made under the lock, stops two threads from both
     * building an index.
     */
    private FontCache ensureIndex()
    {
        if (index == null)
        {
            synchronized (lock)
            {
                if (index == null)
                {
                    index = buildIndex();
                }
            }
        }
        return index;
    }
}

package com.aspose.page.internal.textlayout;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.text.RunProperties;
import com.aspose.page.internal.render4.ResourceResolver;

import java.util.HashMap;
import java.util.Map;

/// <summary>
/// Caches fonts
/// </summary>
public class FontCache implements FontProvider2
{
    private final ResourceResolver fontFactory;
    private Map<RunProperties, DrFont> cache;

    /// <summary>
    /// Initializes a new instance of the <see cref="FontCache"/> class.
    /// </summary>
    public FontCache(ResourceResolver fontFactory)
    {
        cache = new HashMap<>();
        this.fontFactory = fontFactory;
    }

    /// <summary>
    /// Gets the font.
    /// </summary>
    /// <param name="props">The props.</param>
    /// <returns>Font to render</returns>
    @Override
    public DrFont getFont(RunProperties props)
    {
        // Keyed by RunProperties, so lookups rely on its equals and hashCode.
        DrFont font = cache.get(props);

        if (font == null)
        {
            String face = props.getLatinFont().getName();
            // The size comes from getLetterSpacing and the stretch from getFlags.
            double size = props.getLetterSpacing().getRatio();
            int stretch = props.getFlags();

            font = fontFactory.loadFont(face, (float) size, stretch);

            // A null font is stored too, but get then returns null, so the load is retried on the
            // next call.
            cache.put(props, font);
        }

        return font;
    }
}

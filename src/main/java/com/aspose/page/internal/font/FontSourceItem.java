package com.aspose.page.internal.font;

/**
 * A font source that a {@link com.aspose.page.internal.fontsource.FontSourceProvider} gives.
 */
public abstract class FontSourceItem extends FontSource
{
}

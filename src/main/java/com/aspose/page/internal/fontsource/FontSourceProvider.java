package com.aspose.page.internal.fontsource;

import com.aspose.page.internal.font.FontSourceItem;

/**
 * Gives font sources to register.
 */
public interface FontSourceProvider
{
    FontSourceItem[] getSources();
}

package com.aspose.page.internal.font;

/**
 * Provides the folders where the fonts of a platform lie.
 */
public interface FontProvider
{
    /**
     * Gets the font folders of the platform.
     */
    String[] getFontDirectories();

    /**
     * Gets the name of the default font.
     */
    String getDefaultFontName();
}

package com.aspose.page.internal.font;

/**
 * Gives the folders to search for fonts and the name of the default font.
 */
public interface FontFolderSource
{
    String[] getFolders();

    String getDefaultFontName();
}

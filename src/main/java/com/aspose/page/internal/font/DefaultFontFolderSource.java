package com.aspose.page.internal.font;

/**
 * The font folders of the platform: those of Windows, or the usual ones of Linux and macOS that exist
 * (/usr/share/fonts, /usr/local/share/fonts, ~/.fonts and the others of {@link PlatformFontProvider}).
 */
public class DefaultFontFolderSource extends PlatformFontProvider implements FontFolderSource
{
    @Override
    public String[] getFolders()
    {
        return getFontDirectories();
    }
}

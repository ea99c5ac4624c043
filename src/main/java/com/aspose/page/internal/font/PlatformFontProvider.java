package com.aspose.page.internal.font;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.Directory;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.platform.PlatformInfo;
import com.aspose.page.internal.runtime.Environment;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Represents a platform dependent provider for fonts.
 */
public class PlatformFontProvider implements FontProvider
{
    /**
     * Array of popular font directories for Linux/MacOS operating system.
     */
    private final static String[] FONT_DIRECTORIES = new String[]
            {
                    "/Library/Fonts",
                    "/System/Library/Fonts",
                    "/System/Library/Fonts/Supplemental",
                    "/System Folder/Fonts",
                    "/usr/share/fonts",
                    "/usr/share/fonts/truetype/msttcorefonts",
                    "/usr/share/fonts/msttcore",
                    "~/.fonts",
                    "/usr/local/share/fonts",
                    "/usr/X11R6/lib/X11/fonts",
                    "/usr/openwin/lib/X11/fonts/TrueType"
            };
    /**
     * Returns the array of system font directories.
     *
     * @return the string[] of the font directory names.
     */
    @Override
    public String[] getFontDirectories()
    {
        // Only operating system codes 0, 1 and 2 are handled; any other code throws.
        switch (PlatformInfo.getOperatingSystem()) {
            case 0:
                // Returned without checking that the directories exist, unlike the branch below.
                return new String[]{PlatformInfo.getSystemFontsDirectory(), PlatformInfo.getUserFontsDirectory()};
            case 1:
            case 2:
                ObjectList<String> directories = new ObjectList<String>(SystemArray.asList(FONT_DIRECTORIES));
                // Adds .fonts under the folder from getFolderPath(5), after the fixed entries.
                directories.addItem(Path.combine(Environment.getFolderPath(5)/*SpecialFolder*/, ".fonts"));

                // keep only the directories that exist
                ObjectList<String> existing = new ObjectList<String>();
                // Keeps the list order, so the fixed directories come before the added one.
                for (String s : directories) {
                    if (Directory.exists(s)) {
                        existing.addItem(s);
                    }
                }

                // May be an empty array when none of the directories exist, but never null.
                return existing.toArray(new String[0]);
            default:
                throw new ExceptionBase("Unknown operating system.");
        }
    }

    /**
     * Gets the default font name.
     *
     * @return the name of the font.
     */
    @Override
    public String getDefaultFontName()
    {
        return "Times New Roman";
    }

}

package com.aspose.page.internal.io;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the font files and subfolders of a folder.
 */
public final class PathUtils {
    private static final String[] FONT_EXTENSIONS = {".ttf", ".ttc", ".otf", ".otc", ".pfb", ".pfa"};

    private PathUtils() {
    }

    private static File[] list(String path) {
        File[] children = FileHelper.toFile(path).listFiles();
        if (children == null)
            throw new StreamException("Could not find a part of the path '" + path + "'.");
        return children;
    }

    /**
     * Returns the full paths of the font files (TrueType, OpenType and Type 1) in the folder.
     */
    public static String[] listFontFiles(String path) {
        List<String> result = new ArrayList<String>();
        for (File f : list(path)) {
            if (!f.isFile())
                continue;
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String ext : FONT_EXTENSIONS) {
                if (name.endsWith(ext)) {
                    result.add(f.getAbsolutePath());
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * Returns the full paths of the subfolders of the folder.
     */
    public static String[] listSubFolders(String path) {
        List<String> result = new ArrayList<String>();
        for (File f : list(path)) {
            if (f.isDirectory())
                result.add(f.getAbsolutePath());
        }
        return result.toArray(new String[0]);
    }
}

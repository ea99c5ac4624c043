package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;

import java.io.File;

/**
 * Performs operations on strings that contain file or directory path information
 * (the .NET Path class). Both '\' and '/' are taken as separators when a path is split.
 */
public final class Path {
    /** The platform's directory separator. */
    public static final char SEPARATOR = File.separatorChar;
    /** The alternate directory separator. */
    public static final char ALT_SEPARATOR = '/';
    /** The platform's directory separator. */
    public static final char DIRECTORY_SEPARATOR_CHAR = File.separatorChar;

    private static final char[] INVALID_CHARS = {
            '"', '<', '>', '|', '\0', (char) 1, (char) 2, (char) 3, (char) 4, (char) 5, (char) 6, (char) 7,
            (char) 8, (char) 9, (char) 10, (char) 11, (char) 12, (char) 13, (char) 14, (char) 15, (char) 16,
            (char) 17, (char) 18, (char) 19, (char) 20, (char) 21, (char) 22, (char) 23, (char) 24, (char) 25,
            (char) 26, (char) 27, (char) 28, (char) 29, (char) 30, (char) 31, ':', '*', '?', '\\', '/'};

    private Path() {
    }

    private static boolean isSeparator(char c) {
        return c == '\\' || c == '/';
    }

    private static int lastSeparator(String path) {
        for (int i = path.length() - 1; i >= 0; i--) {
            char c = path.charAt(i);
            if (isSeparator(c) || c == ':')
                return i;
        }
        return -1;
    }

    /**
     * Gets the characters that are not allowed in file names.
     * @return A copy of the invalid characters.
     */
    public static char[] getInvalidChars() {
        return INVALID_CHARS.clone();
    }

    /**
     * Returns the file name and extension of the path.
     * @param path The path.
     * @return The characters after the last separator, or {@code null} when path is {@code null}.
     */
    public static String getFileName(String path) {
        if (path == null)
            return null;
        return path.substring(lastSeparator(path) + 1);
    }

    /**
     * Returns the file name without the extension.
     * @param path The path.
     * @return The file name without its extension, or {@code null} when path is {@code null}.
     */
    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        if (name == null)
            return null;
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Returns the extension of the path, including the period.
     * @param path The path.
     * @return The extension, an empty string when there is none, or {@code null} when path is {@code null}.
     */
    public static String getExtension(String path) {
        if (path == null)
            return null;
        for (int i = path.length() - 1; i >= 0; i--) {
            char c = path.charAt(i);
            if (c == '.')
                return i == path.length() - 1 ? "" : path.substring(i);
            if (isSeparator(c) || c == ':')
                break;
        }
        return "";
    }

    /**
     * Returns the directory information of the path.
     * @param path The path.
     * @return The part before the last separator, an empty string when there is none, or
     * {@code null} when path is {@code null} or a root.
     */
    public static String getDirectoryName(String path) {
        if (path == null)
            return null;
        if (path.trim().length() == 0)
            throw new ArgumentException("The path is not of a legal form.");
        int i = lastSeparator(path);
        if (i < 0)
            return "";
        int root = rootLength(path);
        if (i < root)
            return path.length() > root ? path.substring(0, root) : null;
        int end = i;
        while (end > root && isSeparator(path.charAt(end - 1)))
            end--;
        return path.substring(0, end);
    }

    private static int rootLength(String path) {
        int n = path.length();
        if (n >= 2 && path.charAt(1) == ':')
            return n >= 3 && isSeparator(path.charAt(2)) ? 3 : 2;
        if (n >= 1 && isSeparator(path.charAt(0)))
            return 1;
        return 0;
    }

    private static boolean isRooted(String path) {
        return rootLength(path) > 0;
    }

    /**
     * Combines two strings into a path.
     * @param path1 The first path.
     * @param path2 The second path.
     * @return path2 when it is rooted, else the two joined by a separator.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null)
            throw new ArgumentNullException(path1 == null ? "path1" : "path2");
        if (path2.length() == 0)
            return path1;
        if (path1.length() == 0 || isRooted(path2))
            return path2;
        char last = path1.charAt(path1.length() - 1);
        if (isSeparator(last) || last == ':')
            return path1 + path2;
        return path1 + SEPARATOR + path2;
    }

    /**
     * Returns the absolute path for the path.
     * @param path The path.
     * @return The full path.
     */
    public static String normalizePath(String path) {
        if (path == null)
            throw new ArgumentNullException("path");
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    /**
     * Returns the path of the current user's temporary folder, ending with a separator.
     * @return The temporary folder.
     */
    public static String getTempPath() {
        String tmp = System.getProperty("java.io.tmpdir");
        return tmp.endsWith(File.separator) ? tmp : tmp + File.separator;
    }

    /**
     * Creates a uniquely named, zero-byte temporary file on disk and returns its full path.
     * @return The full path of the temporary file.
     */
    public static String getTempFileName() {
        try {
            return File.createTempFile("tmp", ".tmp").getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }
}

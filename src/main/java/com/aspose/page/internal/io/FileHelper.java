package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Static methods for files and directories (the .NET File and Directory classes).
 */
public class FileHelper {
    protected FileHelper() {
    }

    static File toFile(String path) {
        if (path == null)
            throw new ArgumentNullException("path");
        if (path.trim().length() == 0)
            throw new ArgumentException("The path is not of a legal form.");
        return new File(path);
    }

    /**
     * Determines whether the file exists; a {@code null} or empty path gives {@code false}.
     * @param path The file to check.
     * @return Whether the path names an existing file.
     */
    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /**
     * Determines whether the directory exists.
     * @param path The directory to check.
     * @return Whether the path names an existing directory.
     */
    public static boolean directoryExists(String path) {
        return path != null && path.length() > 0 && new File(path).isDirectory();
    }

    /**
     * Creates all directories in the path unless they already exist.
     * @param path The directory to create.
     */
    public static void createDirectory(String path) {
        File f = toFile(path);
        if (!f.isDirectory() && !f.mkdirs() && !f.isDirectory())
            throw new StreamException("Could not create the directory '" + path + "'.");
    }

    /**
     * Deletes the file; a missing file is not an error.
     * @param path The file to delete.
     */
    public static void delete(String path) {
        File f = toFile(path);
        if (f.isDirectory())
            throw new StreamException("Access to the path '" + path + "' is denied.");
        if (f.exists() && !f.delete())
            throw new StreamException("The process cannot delete the file '" + path + "'.");
    }

    /**
     * Copies an existing file to a new file; an existing destination is an error.
     */
    public static void copy(String sourceFileName, String destFileName) {
        copy(sourceFileName, destFileName, false);
    }

    /**
     * Copies an existing file to a new file, overwriting the destination when allowed.
     */
    public static void copy(String sourceFileName, String destFileName, boolean overwrite) {
        File src = toFile(sourceFileName);
        File dst = toFile(destFileName);
        if (!src.isFile())
            throw new FileStreamException("Could not find file '" + sourceFileName + "'.", sourceFileName);
        try {
            if (overwrite)
                Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else
                Files.copy(src.toPath(), dst.toPath());
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    /**
     * Creates or overwrites the file, open for reading and writing.
     */
    public static FileStream create(String path) {
        return new FileStream(path, 2, 3, 0);
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1, 1);
    }

    /**
     * Opens an existing file or creates a new one for writing.
     */
    public static FileStream openWrite(String path) {
        return new FileStream(path, 4, 2, 0);
    }

    /**
     * Opens the file with the given mode, with read and write access.
     */
    public static FileStream open(String path, int mode) {
        return new FileStream(path, mode, mode == 6 ? 2 : 3, 0);
    }

    /**
     * Opens the file with the given mode and access.
     */
    public static FileStream open(String path, int mode, int access) {
        return new FileStream(path, mode, access, 0);
    }

    /**
     * Opens the file with the given mode, access and sharing.
     */
    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }
}

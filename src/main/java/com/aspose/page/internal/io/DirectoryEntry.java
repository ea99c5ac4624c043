/*
 * Wraps a directory path as a File, with existence limited to directories, recursive deletion and
 * wildcard listing of files.
 */
package com.aspose.page.internal.io;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A directory (the .NET DirectoryInfo).
 */
public class DirectoryEntry extends File {
    public DirectoryEntry(String path) {
        // The path is first normalised through FileHelper.toFile.
        super(FileHelper.toFile(path).getPath());
    }

    /**
     * Whether the directory exists.
     */
    @Override
    public boolean exists() {
        // A regular file at this path counts as not existing.
        return isDirectory();
    }

    /**
     * Creates the directory, with any missing parent, unless it exists.
     */
    public void create() {
        FileHelper.createDirectory(getPath());
    }

    /**
     * Deletes the directory, with its files and subdirectories when recursive.
     */
    public void delete(boolean recursive) {
        if (!isDirectory())
            throw new StreamException("Could not find a part of the path '" + getPath() + "'.");
        deleteTree(this, recursive);
    }

    private static void deleteTree(File dir, boolean recursive) {
        File[] children = dir.listFiles();
        // A null listing is treated as empty, so only the directory itself is deleted.
        if (children != null && children.length > 0) {
            if (!recursive)
                throw new StreamException("The directory is not empty: '" + dir.getPath() + "'.");
            for (File child : children) {
                // Subdirectories are always emptied recursively once deletion of the tree has
                // begun.
                if (child.isDirectory())
                    deleteTree(child, true);
                else if (!child.delete())
                    throw new StreamException("Access to the path '" + child.getPath() + "' is denied.");
            }
        }
        // Runs after the children are removed, because a directory that is not empty cannot be
        // deleted.
        if (!dir.delete())
            throw new StreamException("Access to the path '" + dir.getPath() + "' is denied.");
    }

    /**
     * Returns the files of this directory whose names match the pattern ('*' and '?' wildcards).
     */
    public FileEntry[] getFiles(String searchPattern) {
        File[] children = listFiles();
        // A null listing means the path is missing, is not a directory or cannot be read.
        if (children == null)
            throw new StreamException("Could not find a part of the path '" + getPath() + "'.");
        Pattern pattern = FileNameFilter.wildcard(searchPattern);
        List<FileEntry> files = new ArrayList<FileEntry>();
        for (File child : children) {
            // Subdirectories are skipped, and the pattern must match the whole file name, not just
            // part of it.
            if (child.isFile() && pattern.matcher(child.getName()).matches())
                files.add(new FileEntry(child.getPath()));
        }
        return files.toArray(new FileEntry[0]);
    }
}

/*
 * Represents one directory as an absolute java.io.File and lets callers move to its parent or list
 * its subdirectories. Each result is wrapped through the private constructor, so only paths given
 * by callers pass the null and blank checks in FileHelper.toFile.
 */
package com.aspose.page.internal.io;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A directory and its neighbours (the .NET DirectoryInfo).
 */
public class DirectoryInfo {
    private final File dir;

    public DirectoryInfo(String path) {
        // The path is made absolute so that getParent can still climb from a relative name such as
        // "docs", which has no parent of its own.
        this(FileHelper.toFile(path).getAbsoluteFile());
    }

    private DirectoryInfo(File dir) {
        this.dir = dir;
    }

    public String getName() {
        return dir.getName();
    }

    public String getFullPath() {
        return dir.getPath();
    }

    /**
     * Gets the parent directory, or {@code null} for a root.
     */
    public DirectoryInfo getParent() {
        File parent = dir.getParentFile();
        return parent == null ? null : new DirectoryInfo(parent);
    }

    /**
     * Returns the subdirectories of this directory.
     */
    public DirectoryInfo[] getSubdirectories() {
        // listFiles gives null when the path is not a directory or cannot be read; that case is
        // reported as a StreamException.
        File[] children = dir.listFiles();
        if (children == null)
            throw new StreamException("Could not find a part of the path '" + dir.getPath() + "'.");
        List<DirectoryInfo> result = new ArrayList<DirectoryInfo>();
        for (File child : children) {
            // Plain files are skipped, and the rest keep the order that listFiles returned.
            if (child.isDirectory())
                result.add(new DirectoryInfo(child));
        }
        return result.toArray(new DirectoryInfo[0]);
    }
}

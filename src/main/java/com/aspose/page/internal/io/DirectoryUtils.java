package com.aspose.page.internal.io;

/**
 * The .NET Directory class under another name; see {@link DirectoryHelper}.
 */
public final class DirectoryUtils extends DirectoryHelper {
    private DirectoryUtils() {
    }
}

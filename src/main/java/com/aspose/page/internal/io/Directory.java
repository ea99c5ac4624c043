package com.aspose.page.internal.io;

/**
 * The .NET Directory class under another name; see {@link DirectoryHelper}.
 */
public final class Directory extends DirectoryHelper {
    private Directory() {
    }
}

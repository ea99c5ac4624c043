package com.aspose.page.internal.entry;

import com.aspose.page.internal.tiff.IfdEntry;

/**
 * One entry of an image file directory: the 12-byte TIFF directory entry, read as IfdEntry reads it.
 */
public class DirectoryEntry extends IfdEntry {
}

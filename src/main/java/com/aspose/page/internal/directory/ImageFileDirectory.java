/*
 * Holds the parsed contents of one image file directory: its regular entries, any extra entries
 * and an entry count. Each is exposed through plain getters and setters with no validation.
 */
package com.aspose.page.internal.directory;

import com.aspose.page.internal.raster.DataStream;
import com.aspose.page.internal.entry.DirectoryEntry;
import com.aspose.page.internal.entry.ExtraEntry;
import com.aspose.page.internal.raster.DirectoryBase;

public class ImageFileDirectory extends DirectoryBase
{

    private DirectoryEntry[] entries;
    private DataStream dataStream;

    public DirectoryEntry[] getEntries()
    {
        return entries;
    }

    public void setEntries(DirectoryEntry[] value)
    {
        entries = value;
    }

    public ExtraEntry[] getExtraEntries()
    {
        return extraEntries;
    }

    public void setExtraEntries(ExtraEntry[] value)
    {
        extraEntries = value;
    }

    private ExtraEntry[] extraEntries;

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    /**
     * The count is stored on its own and is not derived from the entries array, so setting one
     * does not update the other.
     */
    private int count;
}

package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

/**
 * The entries of the TrackKern section of an AFM file.
 */
class TrackKernTable {
    private final ObjectList<TrackKern> entries = new ObjectList<TrackKern>();

    /** Gets the entries, in file order. */
    public ObjectList<TrackKern> getEntries() {
        return entries;
    }
}

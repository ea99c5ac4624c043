package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

/**
 * The kerning entries of a KernPairs or KernClasses section of an AFM file.
 */
class KernList {
    private final ObjectList<KernPairEntry> items = new ObjectList<KernPairEntry>();

    /** Gets the entries, in file order. */
    public ObjectList<KernPairEntry> getItems() {
        return items;
    }
}

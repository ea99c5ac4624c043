package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

/**
 * The lengths of the items of a CFF INDEX being rewritten, in item order.
 */
class CharStringList {
    private final ObjectList<Long> lengths = new ObjectList<Long>();

    /**
     * Initializes a new instance of the {@link CharStringList} class.
     *
     * @param offSize The offset size of the source INDEX; the rewritten INDEX sizes its own offsets.
     */
    public CharStringList(byte offSize) {
    }

    /** Adds the length of the next item. */
    public void add(long length) {
        lengths.add(length);
    }

    /** Gets the item lengths. */
    public long[] getOffsets() {
        long[] result = new long[lengths.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = lengths.get(i);
        }
        return result;
    }
}

package com.aspose.page.internal.font2;

/**
 * The Top DICT of the source font being rewritten: where it starts, and the layout of the Top DICT
 * written in its place.
 */
class DictData {
    private final long startOffset;
    private final CffDictionary layout;

    DictData(long startOffset, CffDictionary layout) {
        this.startOffset = startOffset;
        this.layout = layout;
    }

    /** Gets the offset of the source Top DICT. */
    public long getStartOffset() {
        return startOffset;
    }

    /** Gets the layout of the Top DICT being written. */
    public CffDictionary getLayout() {
        return layout;
    }
}

package com.aspose.page.internal.font2;

/**
 * The structure of a CFF font: whether it is a CIDFont and how many font DICTs it has.
 */
class StyleInfo {
    private final boolean cid;
    private final int fontDictCount;

    StyleInfo(boolean cid, int fontDictCount) {
        this.cid = cid;
        this.fontDictCount = fontDictCount;
    }

    public boolean isCid() {
        return cid;
    }

    public int getFontDictCount() {
        return fontDictCount;
    }
}

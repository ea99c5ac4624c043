package com.aspose.page.internal.font2;

/**
 * The 'vmtx' table. Its data is carried over unchanged when the font is written.
 */
public class VmtxTable extends FontTable {
    static final String TAG = "vmtx";

    VmtxTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTag() {
        return TAG;
    }
}

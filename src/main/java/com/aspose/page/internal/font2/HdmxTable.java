package com.aspose.page.internal.font2;

/**
 * The 'hdmx' table. Its data is carried over unchanged when the font is written.
 */
public class HdmxTable extends FontTable {
    static final String TAG = "hdmx";

    HdmxTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTag() {
        return TAG;
    }
}

package com.aspose.page.internal.font2;

/**
 * The 'gasp' table. Its data is carried over unchanged when the font is written.
 */
public class GaspTable extends FontTable {
    static final String TAG = "gasp";

    GaspTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTag() {
        return TAG;
    }
}

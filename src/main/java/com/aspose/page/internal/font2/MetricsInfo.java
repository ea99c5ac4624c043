package com.aspose.page.internal.font2;

/**
 * The header of a CFF font: major and minor version, header size and offset size.
 */
class MetricsInfo {
    private final QuadByteRecord record = new QuadByteRecord();

    MetricsInfo() {
        record.setFirst((byte) 1);
        record.setSecond((byte) 0);
        record.setThird((byte) 4);
        record.setFourth((byte) 4);
    }

    /** The four header bytes: major, minor, hdrSize and offSize. */
    public QuadByteRecord getRecord() {
        return record;
    }
}

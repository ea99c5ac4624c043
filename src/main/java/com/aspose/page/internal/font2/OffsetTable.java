package com.aspose.page.internal.font2;

/**
 * The sfnt header (offset table) that starts a TrueType/OpenType file: the version tag, the table
 * count and the binary search fields derived from it.
 */
class OffsetTable {
    private long sfntVersion;
    private int numTables;
    private int searchRange;
    private int entrySelector;
    private int rangeShift;

    /**
     * Builds the header for numTables tables: searchRange is 16 times the largest power of two not
     * above numTables, entrySelector its log2 and rangeShift numTables * 16 - searchRange.
     */
    static OffsetTable create(int numTables, long sfntVersion) {
        OffsetTable table = new OffsetTable();
        table.sfntVersion = sfntVersion;
        table.numTables = numTables;
        int power = 1, log = 0;
        while (power * 2 <= numTables) {
            power *= 2;
            log++;
        }
        table.searchRange = power * 16;
        table.entrySelector = log;
        table.rangeShift = numTables * 16 - table.searchRange;
        return table;
    }

    public long getSfntVersion() {
        return sfntVersion;
    }

    void setSfntVersion(long value) {
        sfntVersion = value;
    }

    public int getNumTables() {
        return numTables;
    }

    void setNumTables(int value) {
        numTables = value;
    }

    public int getSearchRange() {
        return searchRange;
    }

    void setSearchRange(int value) {
        searchRange = value;
    }

    public int getEntrySelector() {
        return entrySelector;
    }

    void setEntrySelector(int value) {
        entrySelector = value;
    }

    public int getRangeShift() {
        return rangeShift;
    }

    void setRangeShift(int value) {
        rangeShift = value;
    }
}

package com.aspose.page.internal.compoundfile;

/**
 * The allocation fields of a compound file header: the number of FAT sectors, and the first
 * sector and number of the DIFAT sectors that list FAT sectors beyond the 109 held in the header.
 */
public class CompoundHeader {
    /**
     * Number of FAT sectors.
     */
    public int fatSectorCount;

    /**
     * First DIFAT sector, or the end-of-chain marker when there is none.
     */
    public long difatStartSector;

    /**
     * Number of DIFAT sectors.
     */
    public int difatSectorCount;
}

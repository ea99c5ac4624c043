/*
 * Maps sector indices to byte offsets and back, for both full 512-byte sectors and 64-byte mini
 * sectors. It also pads a writer out to the next full-sector boundary.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.io.LittleEndianWriter;

public class SectorMath {
    public static final int SECTOR_SIZE = 512;
    public static final int MINI_SECTOR_SIZE = 64;
    public static final int ID_SIZE = 4;
    /**
     * 512 / ID_SIZE ids fit in one sector, and IDS_MASK is that count minus one.
     */
    public static final int IDS_PER_SECTOR = 128;
    public static final int IDS_MASK = 127;

    public static long sectorOffset(long sectorIndex, boolean isSector) {
        if (isSector)
            return ((sectorIndex & 4294967295L) + 1) * SECTOR_SIZE;
        return (sectorIndex & 4294967295L) * MINI_SECTOR_SIZE;
    }

    public static long sectorIndex(long offset, boolean isSector) {
        if (isSector)
            return offset / SECTOR_SIZE - 1;
        return offset / MINI_SECTOR_SIZE;
    }

    public static void padToSectorBoundary(LittleEndianWriter writer) {
        // Does nothing when the position is already a multiple of SECTOR_SIZE, and otherwise fills
        // with FREESECT values.
        while (writer.getBaseStream().getPosition() % SECTOR_SIZE != 0)
            writer.write(SpecialSectors.FREESECT);

    }
}

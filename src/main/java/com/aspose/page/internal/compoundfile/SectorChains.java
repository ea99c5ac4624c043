/*
 * Reads and writes the list of sector numbers that locate a compound file's allocation table
 * sectors. readChain gathers the numbers kept in the header and in linked extension sectors into
 * one byte stream and wraps it as a SectorChain. writeChain lays out consecutive numbers from
 * startSector the same way, then records in the header where the extension sectors start and how
 * many there are.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.MathUtil;

import java.util.HashSet;
import java.util.Set;

public class SectorChains {

    private SectorChains() {
    }

    public static SectorChain readChain(BaseStream data, int fatSectorCount, long difatStartSector, int difatSectorCount) {
        ByteStream os = new ByteStream();

        byte[] sect = new byte[SectorMath.SECTOR_SIZE];

        // the header holds up to 109 sector numbers starting at offset 76
        data.setPosition(76L);
        // Each number is 4 bytes, so at most 436 bytes are copied from the header; a count below
        // 109 copies only that many numbers.
        int sz = MathUtil.min(fatSectorCount, 109) * 4;
        data.read(sect, 0, sz); // 32-bit sector number...
        os.write(sect, 0, sz);

        long nSect = difatStartSector;
        Set<Long> visited = new HashSet<Long>();
        for (int i = 0; i < difatSectorCount; ++i) {
            long offset = SectorMath.sectorOffset(nSect, true);
            // stop at a link that points outside the data or back into the chain
            if (offset < 0L || offset + SectorMath.SECTOR_SIZE > data.getLength() || !visited.add(nSect)) {
                break;
            }
            data.setPosition(offset);
            data.read(sect, 0, SectorMath.SECTOR_SIZE);
            // Only the first 508 bytes (127 numbers) are copied; the link field is left out.
            os.write(sect, 0, 512 - 4);
            // the last 4 bytes of each sector link to the next one
            nSect = (sect[512 - 4] & 0xFF)
                    | (sect[512 - 3] & 0xFF) << 8
                    | (sect[512 - 2] & 0xFF) << 16
                    | (sect[512 - 1] & 0xFF) << 24;
        }

        return new SectorChain(os);
    }

    /**
     * Expects data positioned where the extension sectors should go; it writes the header slots at
     * offset 76 and then returns to that position.
     */
    public static void writeChain(BaseStream data, long startSector, int sectorCount, CompoundHeader header) {
        long nSect = startSector;
        LittleEndianWriter br = new LittleEndianWriter(data, CodePageEncoding.getUnicode());
        long start = data.getPosition();

        data.setPosition(76L);

        int fatSects = MathUtil.min(sectorCount, 109);
        for (int s = 0; s < fatSects; ++s) {
            br.write(nSect & 0xFFFFFFFFL);
            ++nSect;
        }

        SectorMath.padToSectorBoundary(br);

        data.setPosition(start);

        // sector numbers that don't fit in the header go into chained sectors
        int daisySects = sectorCount - fatSects;
        if (daisySects > 0) {
            header.difatStartSector = SectorMath.sectorIndex(data.getPosition(), true);
            header.difatSectorCount = 0;
            while (daisySects > 0) {
                // One slot per extension sector is kept for the link. With IDS_PER_SECTOR of 128,
                // 300 FAT sectors put 109 numbers in the header, 127 in the first extension sector
                // and 64 in the second, giving difatSectorCount 2.
                int sectorsInThisSect = MathUtil.min(daisySects, SectorMath.IDS_PER_SECTOR - 1);
                for (int s = 0; s < sectorsInThisSect; ++s) {
                    br.write(nSect & 0xFFFFFFFFL);
                    ++nSect;
                }

                SectorMath.padToSectorBoundary(br);
                daisySects -= sectorsInThisSect;
                ++header.difatSectorCount;
                // Steps back over the last slot of the sector just padded; its index plus one is
                // the next sector, since extension sectors are written back to back.
                data.setPosition(data.getPosition() - 4);
                if (daisySects > 0) {
                    br.write((SectorMath.sectorIndex(data.getPosition(), true) & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL);
                } else {
                    br.write(SpecialSectors.ENDOFCHAIN);
                }
            }
        } else {
            header.difatStartSector = SpecialSectors.ENDOFCHAIN;
            header.difatSectorCount = 0;
        }
    }
}

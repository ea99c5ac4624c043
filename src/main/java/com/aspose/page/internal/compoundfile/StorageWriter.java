/*
 * Builds and writes the sector allocation table for a compound file, using this object's inherited
 * chain as the table. writeDataSectors loads the existing table entries from the FAT sectors that
 * the header lists. writeFat then writes the table at the current output position, appending
 * marker entries for the sectors the table itself occupies. It updates header.fatSectorCount, pads
 * the output to a sector boundary, and records where the table sectors lie through
 * SectorChains.writeChain. Both methods share the output stream and the header, and writeFat reads
 * the header count set earlier.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;

public class StorageWriter extends SectorChain {
    private final BaseStream output;
    private final CompoundHeader header;

    public StorageWriter(BaseStream output, CompoundHeader header) {
        this.output = output;
        this.header = header;
    }

    public void writeDataSectors() {
        // The chain lists where each FAT sector sits, and the header fields it reads must describe
        // the file already present in output.
        SectorChain chain = SectorChains.readChain(output, header.fatSectorCount, header.difatStartSector, header.difatSectorCount);
        byte[] buffer = new byte[SectorMath.SECTOR_SIZE];
        LittleEndianReader reader = new LittleEndianReader(new ByteStream(buffer), CodePageEncoding.getUnicode());
        // The counter is masked, so it is compared with fatSectorCount as an unsigned 32-bit value.
        for (long j = 0; (j & 4294967295L) < header.fatSectorCount; j = j + 1) {
            output.setPosition(SectorMath.sectorOffset(chain.get(j), true));
            output.read(buffer, 0, SectorMath.SECTOR_SIZE);
            // The reader wraps the same buffer, so rewinding it re-reads the bytes just loaded
            // from output.
            reader.getStream().setPosition(0);
            for (int i = 0; i < SectorMath.IDS_PER_SECTOR; i++) {
                add(reader.readUInt32());
            }
        }
    }

    public void writeFat() {
        ByteStream chainBytes = super.toByteStream();
        LittleEndianWriter writer = new LittleEndianWriter(output, CodePageEncoding.getUnicode());
        // Taken before anything is written, so it is the sector where the table bytes begin.
        long firstSector = SectorMath.sectorIndex(output.getPosition(), true);
        int entriesCount = super.size();
        // Room is reserved for the table's own marker entries. With 1000 entries, 1000 + 8 = 1008
        // entries need 8 sectors when the division is rounded up by divideCeil.
        int fatSectorsNeeded = CommonUtils.divideCeil(entriesCount + CommonUtils.divideCeil(entriesCount, SectorMath.IDS_PER_SECTOR), SectorMath.IDS_PER_SECTOR);
        output.write(chainBytes.getBuffer(), 0, (int) chainBytes.getLength());
        for (int i = 0; i < fatSectorsNeeded; i++) {
            // Each FATSECT entry marks one of the sectors that hold the table itself.
            writer.write(SpecialSectors.FATSECT);
        }
        int maxFatSizeWithoutDifat = CommonUtils.divideCeil(entriesCount + fatSectorsNeeded, SectorMath.IDS_PER_SECTOR);
        // Needed when more than 109 table sectors are required. For example, 14000 entries give
        // 110 table sectors and 111 as the value computed here. That exceeds 109 by 2, so one
        // extra pair of FATSECT and DIFSECT markers is written. The recount then gives 14113
        // entries, which is still 111 sectors.
        if (maxFatSizeWithoutDifat > 109) {
            int difatSectorsNeeded = CommonUtils.divideCeil(maxFatSizeWithoutDifat - 109, 127);
            for (int i = 0; i < difatSectorsNeeded; i++) {
                writer.write(SpecialSectors.FATSECT);
            }
            for (int i = 0; i < difatSectorsNeeded; i++) {
                writer.write(SpecialSectors.DIFSECT);
            }
            // The count is recomputed with the added markers included, and that value is what
            // fatSectorCount records.
            maxFatSizeWithoutDifat = CommonUtils.divideCeil(entriesCount + fatSectorsNeeded + 2 * difatSectorsNeeded, SectorMath.IDS_PER_SECTOR);
        }
        header.fatSectorCount = maxFatSizeWithoutDifat;
        // The chain is padded with FREESECT entries so that the next data starts on a full sector.
        SectorMath.padToSectorBoundary(writer);
        SectorChains.writeChain(output, firstSector, maxFatSizeWithoutDifat, header);
    }
}

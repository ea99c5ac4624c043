/*
 * Maps a contiguous run of codes starting at firstCode to glyph ids held in a dense array, one
 * 16-bit id per code. readSubtable reads the header and the ids; getGlyph indexes the array
 * directly and returns 0 outside the run.
 */
package com.aspose.page.internal.font2;

/// 
/// <summary>
/// cmap subtable entries
/// </summary>
public class TrimmedArraySubtable
    extends CmapSubtable {
    @Override
    void readSubtable(DataReader reader) {
        // Two 32-bit header values are read only to move past them.
        reader.readUInt32();
        reader.readUInt32();
        this.firstCode = reader.readUInt32();

        this.entryCount = reader.readUInt32();
        long remaining = reader.getLength() - reader.getPosition();
        // Each glyph id takes 2 bytes, so a count above half the remaining bytes is rejected
        // before allocation, which also keeps the int cast in range.
        if ((this.entryCount & 0xffffffffL) > remaining / 2) {
            throw new FontDataException2("cmap trimmed array entry count exceeds the subtable data");
        }
        glyphIds = new int[(int) (this.entryCount & 0xffffffffL)];
        for (int i = 0; i < (this.entryCount & 0xffffffffL); i++) {
            glyphIds[i] = reader.readUInt16();
        }

        super.readSubtable(reader);
    }

    @Override
    public long getGlyph(long unicode) {
        // The run is half-open: with firstCode 32 and 3 entries, codes 32 to 34 map, 33 maps to
        // glyphIds[1], and 35 returns 0.
        if ((unicode >= (this.firstCode & 0xffffffffL)) && (unicode < (this.firstCode & 0xffffffffL) + (this.entryCount & 0xffffffffL))) {
            return this.glyphIds[(int) (unicode - (this.firstCode & 0xffffffffL))] & 0xFFFF; //16bit access
        }

        return 0;
    }

    private int[] glyphIds;
    private long firstCode;
    private long entryCount;

    TrimmedArraySubtable(int platform, int encoding, CmapTable parent) {
        super(platform, encoding, parent);
    }

}

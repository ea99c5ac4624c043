/*
 * Holds the maxp table's glyph count and thirteen maximum-profile values. They are filled either
 * by parseData from a font's bytes or through the setters on a table built in memory. Every getter
 * and setter calls load before touching its field. readData passes a parsed table's bytes through
 * the base class and serializes the fields only for a synthetic table.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.MemoryStream;

/**
 * The 'maxp' table: the glyph count and, in version 1.0 (TrueType outlines), the maximum
 * profile values the rasterizer needs.
 */
public class MaxpTable extends FontTable {
    static final String TAG = "maxp";
    /**
     * Versions are 16.16 fixed-point numbers stored as unsigned 32-bit values: 0x00005000 is 0.5
     * and 0x00010000 is 1.0.
     */
    private static final long VERSION_0_5 = 0x00005000L;
    private static final long VERSION_1_0 = 0x00010000L;

    /**
     * Defaults to 1.0, so a table built in memory writes all thirteen profile values unless its
     * version is set to 0.5.
     */
    private long version = VERSION_1_0;
    private int numGlyphs, maxPoints, maxContours, maxCompositePoints, maxCompositeContours, maxZones, maxTwilightPoints, maxStorage, maxFunctionDefs, maxInstructionDefs, maxStackElements, maxSizeOfInstructions, maxComponentElements, maxComponentDepth;

    MaxpTable(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
        // A table built this way starts with maxZones at 2 and every other profile value at 0.
        maxZones = 2;
    }

    MaxpTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTableTag() {
        return TAG;
    }

    /** Sets the table version (0.5 holds only the glyph count, 1.0 the whole profile). */
    public void setVersion(FontVersion value) {
        load();
        // The major part goes into the high 16 bits and the minor part, masked, into the low 16
        // bits. For example, major 1 and minor 0 give 0x00010000.
        version = ((long) value.getMajor() << 16) | (value.getMinor() & 0xFFFF);
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        // With no reader, only the base parsing runs and the fields keep their current values.
        if (reader == null) {
            return;
        }
        // Only the low 32 bits of the offset are used as the seek position.
        reader.seek(getOffset() & 0xFFFFFFFFL);
        version = reader.readUInt32();
        numGlyphs = reader.readUInt16();
        // Any version other than exactly 1.0, such as 0.5, stops after the glyph count and leaves
        // the profile fields untouched.
        if (version == VERSION_1_0) {
            // The thirteen values are read in file order, so the index-to-field mapping below must
            // match the order that readData writes them.
            int[] values = new int[13];
            for (int i = 0; i < values.length; i++) {
                values[i] = reader.readUInt16();
            }
            maxPoints = values[0];
            maxContours = values[1];
            maxCompositePoints = values[2];
            maxCompositeContours = values[3];
            maxZones = values[4];
            maxTwilightPoints = values[5];
            maxStorage = values[6];
            maxFunctionDefs = values[7];
            maxInstructionDefs = values[8];
            maxStackElements = values[9];
            maxSizeOfInstructions = values[10];
            maxComponentElements = values[11];
            maxComponentDepth = values[12];
        }
    }

    public int getNumGlyphs() {
        load();
        return numGlyphs;
    }

    public void setNumGlyphs(int value) {
        load();
        numGlyphs = value;
    }

    public int getMaxPoints() {
        load();
        return maxPoints;
    }

    public void setMaxPoints(int value) {
        load();
        maxPoints = value;
    }

    public int getMaxContours() {
        load();
        return maxContours;
    }

    public void setMaxContours(int value) {
        load();
        maxContours = value;
    }

    public int getMaxCompositePoints() {
        load();
        return maxCompositePoints;
    }

    public void setMaxCompositePoints(int value) {
        load();
        maxCompositePoints = value;
    }

    public int getMaxCompositeContours() {
        load();
        return maxCompositeContours;
    }

    public void setMaxCompositeContours(int value) {
        load();
        maxCompositeContours = value;
    }

    public int getMaxZones() {
        load();
        return maxZones;
    }

    public void setMaxZones(int value) {
        load();
        maxZones = value;
    }

    public int getMaxTwilightPoints() {
        load();
        return maxTwilightPoints;
    }

    public void setMaxTwilightPoints(int value) {
        load();
        maxTwilightPoints = value;
    }

    public int getMaxStorage() {
        load();
        return maxStorage;
    }

    public void setMaxStorage(int value) {
        load();
        maxStorage = value;
    }

    public int getMaxFunctionDefs() {
        load();
        return maxFunctionDefs;
    }

    public void setMaxFunctionDefs(int value) {
        load();
        maxFunctionDefs = value;
    }

    public int getMaxInstructionDefs() {
        load();
        return maxInstructionDefs;
    }

    public void setMaxInstructionDefs(int value) {
        load();
        maxInstructionDefs = value;
    }

    public int getMaxStackElements() {
        load();
        return maxStackElements;
    }

    public void setMaxStackElements(int value) {
        load();
        maxStackElements = value;
    }

    public int getMaxSizeOfInstructions() {
        load();
        return maxSizeOfInstructions;
    }

    public void setMaxSizeOfInstructions(int value) {
        load();
        maxSizeOfInstructions = value;
    }

    public int getMaxComponentElements() {
        load();
        return maxComponentElements;
    }

    public void setMaxComponentElements(int value) {
        load();
        maxComponentElements = value;
    }

    public int getMaxComponentDepth() {
        load();
        return maxComponentDepth;
    }

    public void setMaxComponentDepth(int value) {
        load();
        maxComponentDepth = value;
    }

    /** Written from the fields when built in memory; version 0.5 holds only the glyph count. */
    @Override
    void readData(byte[][] data, long[] length, long[] checksum) {
        // Only a synthetic table is rebuilt from the fields; other tables go through the base
        // class.
        if (!isSynthetic()) {
            super.readData(data, length, checksum);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeLongAsUInt32(version);
            writer.writeUInt16(numGlyphs);
            // The profile is skipped only for exactly 0.5, and every other version writes it.
            // parseData, by contrast, reads the profile only for 1.0.
            if (version != VERSION_0_5) {
                // The layout matches parseData: a 4-byte version, a 2-byte glyph count, then 13
                // two-byte values. That makes 32 bytes for version 1.0 and 6 bytes for 0.5.
                int[] values = { maxPoints, maxContours, maxCompositePoints, maxCompositeContours, maxZones,
                        maxTwilightPoints, maxStorage, maxFunctionDefs, maxInstructionDefs, maxStackElements,
                        maxSizeOfInstructions, maxComponentElements, maxComponentDepth };
                for (int v : values) {
                    writer.writeUInt16(v);
                }
            }
            // The finally block closes the writer and stream even if finishing the table throws.
            finishTable(writer, stream, data, length, checksum);
        } finally {
            writer.close();
            stream.close();
        }
    }
}

/*
 * Models the font header table tagged "head", which holds the version, revision, raw timestamps,
 * flags, units per em, bounding box, style and format fields. Each public instance accessor calls
 * load() first, so values parsed by prepareData are in place before any read or overwrite. A table
 * built from an owner font starts with defaults: 2048 units per em, a box from 0 to 2048, and
 * index-to-loc format 1. When output is produced, a synthetic version 1.0 table is written field
 * by field in the same order prepareData reads them; any other table is written from the base
 * class data.
 */
package com.aspose.page.internal.font2;

import java.util.Date;

public class HeadTable2 extends FontTable {
    private float version;
    private int flags;
    private float fontRevision;
    private long created;
    private long modified;
    private long unitsPerEm;
    /**
     * These are kept apart from the raw created and modified values. They are read by readDate
     * after unitsPerEm, written back at that same place, and used by getCreatedDate and
     * getModifiedDate.
     */
    private com.aspose.page.internal.runtime.DateFormatter createdTime;
    private com.aspose.page.internal.runtime.DateFormatter modifiedTime;
    private short xMin;
    private short yMin;
    private short xMax;
    private short yMax;
    private int macStyle;
    private int lowestRecPpem;
    private short fontDirectionHint;
    private short indexToLocFormat;
    private short glyphDataFormat;
    /**
     * Set to 8 at the start of every readData call.
     */
    long dataLength;
    static final String TAG = "head";
    static final String TAG_STRING = "head";

    public static String getTableTag() {
        return TAG;
    }

    /**
     * Changes only the raw created value. createdTime, and so getCreatedDate, are left as they
     * were.
     */
    public void setCreated(long value) {
        load();
        created = value;
    }

    public void setModified(long value) {
        load();
        modified = value;
    }

    /**
     * The int is narrowed to short, so out-of-range input wraps: 40000 is stored as -25536. The
     * same applies to setMinY, setMaxX and setMaxY.
     */
    public void setMinX(int value) {
        load();
        setXMin((short) value);
    }

    public void setMinY(int value) {
        load();
        setYMin((short) value);
    }

    public void setMaxX(int value) {
        load();
        setXMax((short) value);
    }

    public void setMaxY(int value) {
        load();
        setYMax((short) value);
    }

    HeadTable2(OpenTypeFont owner, TrueTypeFont2 font) {
        super(owner, font);
        this.version = 1.0F;
        this.flags = 0;
        this.fontRevision = 0.0F;
        this.created = 0L;
        this.modified = 1594834165L;
        this.unitsPerEm = 2048L;
        this.createdTime = com.aspose.page.internal.runtime.DateFormatter.epoch().copy();
        this.modifiedTime = com.aspose.page.internal.runtime.DateFormatter.epoch().copy();
        this.xMin = 0;
        this.yMin = 0;
        // unitsPerEm is masked to 32 bits and then cast to short, so the default maximum is 2048
        // on both axes.
        this.xMax = (short) ((int) (this.unitsPerEm & 4294967295L));
        this.yMax = (short) ((int) (this.unitsPerEm & 4294967295L));
        this.macStyle = 0;
        this.lowestRecPpem = 6;
        this.fontDirectionHint = 0;
        this.indexToLocFormat = 1;
        this.glyphDataFormat = 0;
    }

    HeadTable2(TableRecord source, long offset, long length, long originalCheckSum) {
        super(source, offset, length, originalCheckSum);
    }

    public static String getTag() {
        return "head";
    }

    public float getVersion() {
        load();
        return this.version;
    }

    public int getFlags() {
        load();
        return this.flags;
    }

    public void setFlags(int value) {
        load();
        this.flags = value;
    }

    public float getFontRevision() {
        load();
        return this.fontRevision;
    }

    public void setFontRevision(float value) {
        load();
        this.fontRevision = value;
    }

    public long getCreated() {
        load();
        return this.created;
    }

    public long getModified() {
        load();
        return this.modified;
    }

    public long getUnitsPerEm() {
        load();
        return this.unitsPerEm;
    }

    public void setUnitsPerEm(long value) {
        load();
        this.unitsPerEm = value;
    }

    /**
     * This getter does not call load(), so it returns the current field value. getCreatedDate,
     * which does call load(), is the loading path.
     */
    com.aspose.page.internal.runtime.DateFormatter getCreatedTime() {
        return this.createdTime;
    }

    public Date getCreatedDate() {
        load();
        return com.aspose.page.internal.runtime.DateFormatter.toDate(this.getCreatedTime());
    }

    com.aspose.page.internal.runtime.DateFormatter getModifiedTime() {
        return this.modifiedTime;
    }

    public Date getModifiedDate() {
        load();
        return com.aspose.page.internal.runtime.DateFormatter.toDate(this.getModifiedTime());
    }

    public short getXMin() {
        load();
        return this.xMin;
    }

    public void setXMin(short value) {
        load();
        this.xMin = value;
    }

    public short getYMin() {
        load();
        return this.yMin;
    }

    public void setYMin(short value) {
        load();
        this.yMin = value;
    }

    public short getXMax() {
        load();
        return this.xMax;
    }

    public void setXMax(short value) {
        load();
        this.xMax = value;
    }

    public short getYMax() {
        load();
        return this.yMax;
    }

    public void setYMax(short value) {
        load();
        this.yMax = value;
    }

    public int getMacStyle() {
        load();
        return this.macStyle;
    }

    public void setMacStyle(int value) {
        load();
        this.macStyle = value;
    }

    public int getLowestRecPpem() {
        load();
        return this.lowestRecPpem;
    }

    public void setLowestRecPpem(int value) {
        load();
        this.lowestRecPpem = value;
    }

    public short getFontDirectionHint() {
        load();
        return this.fontDirectionHint;
    }

    public void setFontDirectionHint(short value) {
        load();
        this.fontDirectionHint = value;
    }

    public short getIndexToLocFormat() {
        load();
        return this.indexToLocFormat;
    }

    public void setIndexToLocFormat(short value) {
        load();
        this.indexToLocFormat = value;
    }

    public short getGlyphDataFormat() {
        load();
        return this.glyphDataFormat;
    }

    @Override
    void prepareData(DataReader reader) {
        // The offset is masked to its low 32 bits before the seek.
        reader.seek(this.getOffset() & 4294967295L);
        this.version = reader.readFixed();
        this.fontRevision = reader.readFixed();
        this.created = reader.readUInt32();
        this.modified = reader.readUInt32();
        // The mask keeps only the low 16 bits, giving a value from 0 to 65535. macStyle is treated
        // the same way.
        this.flags = reader.readUInt16() & '\uffff';
        this.unitsPerEm = (long) (reader.readUInt16() & '\uffff');
        // The field order here must match the write order in readData, or a synthetic table would
        // not read back the same.
        this.createdTime = reader.readDate(true).copy();
        this.modifiedTime = reader.readDate(true).copy();
        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();
        this.macStyle = reader.readUInt16() & '\uffff';
        this.lowestRecPpem = reader.readUInt16();
        this.fontDirectionHint = reader.readInt16();
        this.indexToLocFormat = reader.readInt16();
        this.glyphDataFormat = reader.readInt16();
        super.prepareData(reader);
    }

    @Override
    void readData(byte[][] source, long[] offsets, long[] lengths) {
        // dataLength is reset whichever branch runs below.
        this.dataLength = 8L;
        // A synthetic version 1.0 table is serialized from the fields.
        if (this.isSynthetic() && this.version == 1.0F) {
            com.aspose.page.internal.io.ByteStream stream = new com.aspose.page.internal.io.ByteStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try {
                    writer.writeFixed(this.version);
                    writer.writeFixed(this.fontRevision);
                    writer.writeLongAsUInt32(this.created);
                    writer.writeLongAsUInt32(this.modified);
                    writer.writeUInt16(this.flags);
                    // The units-per-em value, masked to 32 bits, is written as a 16-bit field.
                    writer.writeUInt16((int) (this.unitsPerEm & 4294967295L));
                    writer.writeDate(this.createdTime.copy());
                    writer.writeDate(this.modifiedTime.copy());
                    writer.writeInt16Value(this.xMin);
                    writer.writeInt16Value(this.yMin);
                    writer.writeInt16Value(this.xMax);
                    writer.writeInt16Value(this.yMax);
                    writer.writeUInt16(this.macStyle);
                    writer.writeUInt16(this.lowestRecPpem);
                    writer.writeInt16(this.fontDirectionHint);
                    writer.writeInt16(this.indexToLocFormat);
                    writer.writeInt16(this.glyphDataFormat);
                    // finishTable takes the written stream and fills the caller's source, offsets
                    // and lengths arrays.
                    this.finishTable(writer, stream, source, offsets, lengths);
                } finally {
                    // The nested finally blocks close the writer before the stream, even when a
                    // write throws.
                    if (writer != null) {
                        writer.close();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } else {
            // Tables that are not synthetic, and synthetic tables whose version is not 1.0, take
            // their data from the base class.
            super.readData(source, offsets, lengths);
        }

    }

    /**
     * Registers an Integer-backed flags enum with no constants.
     */
    @com.aspose.page.internal.runtime.Flags
    static final class IntegerRegistry extends com.aspose.page.internal.runtime.EnumBase {
        static {
            com.aspose.page.internal.runtime.EnumBase.register(new com.aspose.page.internal.runtime.EnumBase.RegistrationEntry(IntegerRegistry.class, Integer.class) {});
        }

        private IntegerRegistry() {
        }
    }

    /**
     * Sixteen single-bit flag constants, where BITn equals 1 << n, so BIT10 is 1024.
     */
    @com.aspose.page.internal.runtime.Flags
    static final class FlagBits extends com.aspose.page.internal.runtime.EnumBase {
        public static final int BIT0 = 1;
        public static final int BIT1 = 2;
        public static final int BIT2 = 4;
        public static final int BIT3 = 8;
        public static final int BIT4 = 16;
        public static final int BIT5 = 32;
        public static final int BIT6 = 64;
        public static final int BIT7 = 128;
        public static final int BIT8 = 256;
        public static final int BIT9 = 512;
        public static final int BIT10 = 1024;
        public static final int BIT11 = 2048;
        public static final int BIT12 = 4096;
        public static final int BIT13 = 8192;
        public static final int BIT14 = 16384;
        public static final int BIT15 = 32768;

        static {
            // Each registered name "BitN" carries the same value as the matching BITN field, and
            // the two must be kept in step.
            com.aspose.page.internal.runtime.EnumBase.register(new com.aspose.page.internal.runtime.EnumBase.RegistrationEntry(FlagBits.class, Integer.class) {
                {
                    this.addConstant("Bit0", 1L);
                    this.addConstant("Bit1", 2L);
                    this.addConstant("Bit2", 4L);
                    this.addConstant("Bit3", 8L);
                    this.addConstant("Bit4", 16L);
                    this.addConstant("Bit5", 32L);
                    this.addConstant("Bit6", 64L);
                    this.addConstant("Bit7", 128L);
                    this.addConstant("Bit8", 256L);
                    this.addConstant("Bit9", 512L);
                    this.addConstant("Bit10", 1024L);
                    this.addConstant("Bit11", 2048L);
                    this.addConstant("Bit12", 4096L);
                    this.addConstant("Bit13", 8192L);
                    this.addConstant("Bit14", 16384L);
                    this.addConstant("Bit15", 32768L);
                }
            });
        }

        private FlagBits() {
        }
    }
}

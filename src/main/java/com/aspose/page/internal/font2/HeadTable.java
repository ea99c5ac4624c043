/*
 * Parses the table from data that must be exactly the 54 bytes the constructor reads, rejecting a
 * wrong version or magic number, and caches each field. Fields that have setters write through to
 * the table bytes at their fixed offsets before the cached value is updated. The public fields are
 * read once, and assigning them leaves the bytes untouched. Parsing itself zeroes the checksum
 * adjustment in the bytes.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

class HeadTable
  extends TableWriter
{
  public static final int OFFSET_CONTENT = 8;
  
  private static final byte OFFSET_VERSION = 0;
  
  private static final byte OFFSET_FONT_REVISION = 4;
  
  private static final byte OFFSET_CHECKSUM_ADJUSTMENT = 8;
  
  private static final byte OFFSET_MAGIC_NUMBER = 12;
  
  private static final byte OFFSET_FLAGS = 16;
  
  private static final byte OFFSET_UNITS_PER_EM = 18;
  
  private static final byte OFFSET_CREATED = 20;
  
  private static final byte OFFSET_MODIFIED = 28;
  
  private static final byte OFFSET_X_MIN = 36;
  
  private static final byte OFFSET_Y_MIN = 38;
  
  private static final byte OFFSET_X_MAX = 40;
  
  private static final byte OFFSET_Y_MAX = 42;
  
  private static final byte OFFSET_MAC_STYLE = 44;
  
  private static final byte OFFSET_LOWEST_REC_PPEM = 46;
  
  private static final byte OFFSET_FONT_DIRECTION_HINT = 48;
  
  private static final byte OFFSET_INDEX_TO_LOC_FORMAT = 50;
  
  private static final byte OFFSET_GLYPH_DATA_FORMAT = 52;
  
  private static final int OFFSET_FLAGS_INT = 16;
  
  public int version;
  
  public int fontRevision;
  
  public long magicNumber;
  
  public int unitsPerEm;
  
  public long created;
  
  public long modified;
  
  public int macStyle;
  
  public int lowestRecPpem;
  
  public short fontDirectionHint;
  
  public short glyphDataFormat;
  
  /**
   * These private fields mirror bytes that their setters keep in sync.
   */
  private long checksumAdjustment;
  
  private int flags;
  
  private short xMin;
  
  private short yMin;
  
  private short xMax;
  
  private short yMax;
  
  private short indexToLocFormat;
  
  public long getChecksumAdjustment()
  {
    return this.checksumAdjustment;
  }
  
  public void setChecksumAdjustment(long value)
  {
    // Offset 8 equals OFFSET_CHECKSUM_ADJUSTMENT; each setter uses the literal that matches its
    // OFFSET_ constant.
    writeLongAt(8, value);
    this.checksumAdjustment = value;
  }
  
  public int getFlags()
  {
    return this.flags;
  }
  
  public void setFlags(int flags)
  {
    writeUnsignedShortAt(16, flags);
    this.flags = flags;
  }
  
  public short getXMin()
  {
    return this.xMin;
  }
  
  public void setXMin(short value)
  {
    writeShortAt(36, value);
    this.xMin = value;
  }
  
  public short getYMin()
  {
    return this.yMin;
  }
  
  public void setYMin(short value)
  {
    writeShortAt(38, value);
    this.yMin = value;
  }
  
  public short getXMax()
  {
    return this.xMax;
  }
  
  public void setXMax(short value)
  {
    writeShortAt(40, value);
    this.xMax = value;
  }
  
  public short getYMax()
  {
    return this.yMax;
  }
  
  public void setYMax(short value)
  {
    writeShortAt(42, value);
    this.yMax = value;
  }
  
  public short getIndexToLocFormat()
  {
    return this.indexToLocFormat;
  }
  
  public void setIndexToLocFormat(short value)
  {
    writeShortAt(50, value);
    this.indexToLocFormat = value;
  }
  
  public boolean isAdvanceWidthAltered()
  {
    // Tests bit 4 (0x10) of the flags: flags 0x0013 read as true.
    return (getFlags() & 0xFFFF & 0x10) == 16;
  }
  
  public void setAdvanceWidthAltered(boolean value)
  {
    if (value) {
      setFlags(getFlags() | 0x10);
    } else {
      // Masking with 0xFFFF and ~0x10 clears only bit 4: flags 0x0013 become 0x0003.
      setFlags(getFlags() & 0xFFFF & 0xFFFFFFEF);
    }
  }
  
  public HeadTable(byte[] data)
  {
    super("head", data);
    
    BinaryReader reader = new BinaryReader(data);
    
    this.version = reader.readInt32();
    int expectedVersion = 65536;
    // 65536 is 0x00010000, which is 1.0 in 16.16 fixed point, matching the v1.0 in the message.
    if (this.version != 65536) {
      throw new ExceptionBase(StringFormatter.format("Version of 'head' table is incorrect: {0}, expected {1} for v1.0", new Object[] { Integer.valueOf(this.version), Integer.valueOf(65536) }));
    }
    this.fontRevision = reader.readInt32();
    // Writes zero into the stored bytes at offset 8, and into the cached field, in place of the
    // parsed value; the reader then steps over those four bytes without reading them.
    setChecksumAdjustment(0L);
    reader.setPosition(reader.getPosition() + 4);
    this.magicNumber = reader.readUInt32();
    int expectedMagicNumber = 1594834165;
    // The mask compares the value as an unsigned 32-bit number.
    if ((this.magicNumber & 0xFFFFFFFFL) != 1594834165L) {
      throw new ExceptionBase(StringFormatter.format("Magic number of 'head' table is incorrect: {0}, expected {1}", new Object[] { Long.valueOf(this.magicNumber), Integer.valueOf(1594834165) }));
    }
    this.flags = reader.readUInt16();
    this.unitsPerEm = reader.readUInt16();
    this.created = reader.readInt64();
    this.modified = reader.readInt64();
    this.xMin = reader.readInt16();
    this.yMin = reader.readInt16();
    this.xMax = reader.readInt16();
    this.yMax = reader.readInt16();
    this.macStyle = reader.readUInt16();
    this.lowestRecPpem = reader.readUInt16();
    this.fontDirectionHint = reader.readInt16();
    this.indexToLocFormat = reader.readInt16();
    this.glyphDataFormat = reader.readInt16();
    // The fields read total 54 bytes, so a longer table is rejected here.
    if (data.length != reader.getPosition()) {
      throw new ExceptionBase("Incorrect length of 'head' table");
    }
  }
}

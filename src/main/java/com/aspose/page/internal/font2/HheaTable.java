/*
 * Parses the table from data that must be exactly 36 bytes, after checking its version, and caches
 * each field. Ascender, descender, advanceWidthMax, both minimum side bearings and xMaxExtent have
 * setters that write the new value into the table bytes at its offset, then update the cache. The
 * remaining public fields are only read at construction, and changing them does not touch the
 * bytes.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

class HheaTable
  extends TableWriter
{
  private static final byte OFFSET_VERSION = 0;
  
  private static final byte OFFSET_ASCENDER = 4;
  
  private static final byte OFFSET_DESCENDER = 6;
  
  private static final byte OFFSET_LINE_GAP = 8;
  
  private static final byte OFFSET_ADVANCE_WIDTH_MAX = 10;
  
  private static final byte OFFSET_MIN_LEFT_SIDE_BEARING = 12;
  
  private static final byte OFFSET_MIN_RIGHT_SIDE_BEARING = 14;
  
  private static final byte OFFSET_X_MAX_EXTENT = 16;
  
  private static final byte OFFSET_CARET_SLOPE_RISE = 18;
  
  private static final byte OFFSET_CARET_SLOPE_RUN = 20;
  
  private static final byte OFFSET_CARET_OFFSET = 22;
  
  private static final byte OFFSET_METRIC_DATA_FORMAT = 32;
  
  private static final byte OFFSET_NUMBER_OF_H_METRICS = 34;
  
  public int version;
  
  public short lineGap;
  
  public short caretSlopeRise;
  
  public short caretSlopeRun;
  
  public short caretOffset;
  
  public short metricDataFormat;
  
  public int numberOfHMetrics;
  
  private short ascender;
  
  private short descender;
  
  private int advanceWidthMax;
  
  private short minLeftSideBearing;
  
  private short minRightSideBearing;
  
  private short xMaxExtent;
  
  public short getAscender()
  {
    return this.ascender;
  }
  
  public void setAscender(short value)
  {
    // Offset 4 equals OFFSET_ASCENDER; the other setters likewise use their OFFSET_ values as
    // literals.
    writeShortAt(4, value);
    this.ascender = value;
  }
  
  public short getDescender()
  {
    return this.descender;
  }
  
  public void setDescender(short value)
  {
    writeShortAt(6, value);
    this.descender = value;
  }
  
  public int getAdvanceWidthMax()
  {
    return this.advanceWidthMax;
  }
  
  public void setAdvanceWidthMax(int value)
  {
    writeUnsignedShortAt(10, value);
    this.advanceWidthMax = value;
  }
  
  public short getMinLeftSideBearing()
  {
    return this.minLeftSideBearing;
  }
  
  public void setMinLeftSideBearing(short value)
  {
    writeShortAt(12, value);
    this.minLeftSideBearing = value;
  }
  
  public short getMinRightSideBearing()
  {
    return this.minRightSideBearing;
  }
  
  public void setMinRightSideBearing(short value)
  {
    writeShortAt(14, value);
    this.minRightSideBearing = value;
  }
  
  public short getXMaxExtent()
  {
    return this.xMaxExtent;
  }
  
  public void setXMaxExtent(short value)
  {
    writeShortAt(16, value);
    this.xMaxExtent = value;
  }
  
  public HheaTable(byte[] data)
  {
    super("hhea", data);
    BinaryReader reader = new BinaryReader(data);
    
    this.version = reader.readInt32();
    int expectedVersion = 65536;
    // 65536 is 0x00010000, the v1.0 value named in the message.
    if (this.version != 65536) {
      throw new ExceptionBase(StringFormatter.format("Version of 'hhea' table is incorrect: {0}, expected {1} for v1.0", new Object[] { Integer.valueOf(this.version), Integer.valueOf(65536) }));
    }
    this.ascender = reader.readInt16();
    this.descender = reader.readInt16();
    this.lineGap = reader.readInt16();
    // Read as unsigned 16 bits into an int, so 0 to 65535 fits without a sign change.
    this.advanceWidthMax = reader.readUInt16();
    this.minLeftSideBearing = reader.readInt16();
    this.minRightSideBearing = reader.readInt16();
    this.xMaxExtent = reader.readInt16();
    this.caretSlopeRise = reader.readInt16();
    this.caretSlopeRun = reader.readInt16();
    this.caretOffset = reader.readInt16();
    // skip four unused int16 values
    for (int i = 0; i < 4; i++) {
      reader.readInt16();
    }
    this.metricDataFormat = reader.readInt16();
    this.numberOfHMetrics = reader.readUInt16();
    // A 4-byte version, ten 16-bit fields, eight skipped bytes and two final fields make 36 bytes;
    // any other length is rejected.
    if (data.length != reader.getPosition()) {
      throw new ExceptionBase("Incorrect length of 'hhea' table");
    }
  }
}

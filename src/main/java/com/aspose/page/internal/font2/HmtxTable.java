/*
 * Reads the first numberOfHMetrics pairs of an unsigned advance width and a signed left side
 * bearing from the table bytes; any bytes after those pairs are not read. Lookups past the last
 * pair return that pair's values, so later glyphs share its width and bearing.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.ArgumentException;

class HmtxTable
  extends TableWriter
{
  public int metricsCount;
  private int[] advanceWidths;
  private short[] leftSideBearings;
  
  public HmtxTable(int numberOfHMetrics, byte[] tableHmtx)
  {
    super("hmtx", tableHmtx);
    // Zero is rejected because the fallback lookups read index metricsCount - 1.
    if (numberOfHMetrics <= 0) {
      throw new ArgumentException("Number of metrics in 'htmx' table must be more than zero");
    }
    BinaryReader reader = new BinaryReader(tableHmtx);
    
    this.metricsCount = numberOfHMetrics;
    this.advanceWidths = new int[numberOfHMetrics];
    this.leftSideBearings = new short[numberOfHMetrics];
    for (int i = 0; i < numberOfHMetrics; i++)
    {
      this.advanceWidths[i] = reader.readUInt16();
      this.leftSideBearings[i] = reader.readInt16();
    }
  }
  
  public int getAdvanceWidth(int index)
  {
    if (index < this.metricsCount) {
      return this.advanceWidths[index];
    }
    return this.advanceWidths[(this.metricsCount - 1)];
  }
  
  public short getLeftSideBearing(int index)
  {
    if (index < this.metricsCount) {
      return this.leftSideBearings[index];
    }
    return this.leftSideBearings[(this.metricsCount - 1)];
  }
}

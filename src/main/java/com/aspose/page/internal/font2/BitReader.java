/*
 * Reads single bits, or unsigned values built from several bits, out of a byte array, taking the
 * bits of each byte either high to low or low to high as chosen at construction. position indexes
 * the next byte to load, currentByte holds the loaded byte, and bitIndex is the bit last taken
 * from it. The start value of bitIndex makes the first read load a byte.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.diagnostics.Debug;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.SystemArray;

class BitReader
{
  private byte[] data;
  private boolean msbFirst;
  private int bitIndex;
  private int currentByte;
  /**
   * Counts the bytes already loaded, so while a byte is partly read this points one past the byte
   * supplying the bits.
   */
  private int position;
  
  public int getPosition()
  {
    return this.position;
  }
  
  public void setPosition(int value)
  {
    if (value < 0) {
      throw new ArgumentException("Position cannot be less than zero");
    }
    if (value > SystemArray.wrap(this.data).getLength()) {
      throw new ArgumentException("Position is out of data bounds");
    }
    this.position = value;
    // Resetting bitIndex drops any unread bits of the current byte, so the next read loads
    // data[value]; a value equal to the array length passes the checks, but a read from there
    // indexes past the array.
    this.bitIndex = (this.msbFirst ? 0 : 7);
  }
  
  public BitReader(byte[] data, boolean msbFirst)
  {
    Debug.assertTrue(data != null);
    this.data = data;
    this.msbFirst = msbFirst;
    this.bitIndex = (this.msbFirst ? 0 : 7);
  }
  
  public BitReader(byte[] data)
  {
    this(data, false);
  }
  
  public boolean readBit()
  {
    // With msbFirst true, bits of each byte are read from bit 7 downward; otherwise from bit 0
    // upward.
    return this.msbFirst ? readBitDescending() : readBitAscending();
  }
  
  public int readBits(int numBits)
  {
    int value = 0;
    // Bits go in most significant first: reading 1, 0, 1 with numBits 3 gives 0b101 = 5, and
    // numBits of 0 or less returns 0.
    for (int i = numBits - 1; i >= 0; i--)
    {
      value <<= 1;
      if (readBit()) {
        value |= 0x1;
      }
    }
    return value;
  }
  
  private boolean readBitDescending()
  {
    this.bitIndex -= 1;
    if (this.bitIndex < 0)
    {
      this.currentByte = (this.data[this.position] & 0xFF);
      this.position += 1;
      
      this.bitIndex = 7;
    }
    byte bitMask = (byte)(1 << this.bitIndex);
    // Masking both sides with 0xFF keeps bit 7 usable, since (byte)(1 << 7) is -128.
    return (this.currentByte & bitMask & 0xFF) == (bitMask & 0xFF);
  }
  
  private boolean readBitAscending()
  {
    this.bitIndex += 1;
    if (this.bitIndex > 7)
    {
      this.currentByte = (this.data[this.position] & 0xFF);
      this.position += 1;
      
      this.bitIndex = 0;
    }
    byte bitMask = (byte)(1 << this.bitIndex);
    return (this.currentByte & bitMask & 0xFF) == (bitMask & 0xFF);
  }
}

/*
 * Packs bits, most significant first, into bytes appended to an in-memory stream. currentByte
 * holds the partial byte and bitCount counts how many of its high bits are filled. toByteArray
 * returns only whole bytes written so far, so flush must come first for a partial byte to appear,
 * padded with zero low bits.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.Disposable;

class BitWriter
  implements Disposable
{
  private ByteStream buffer = new ByteStream();
  private LittleEndianWriter stream = new LittleEndianWriter(this.buffer);
  private byte currentByte;
  private int bitCount;
  private boolean closed;
  
  public BitWriter() {}
  
  public void writeBit(int bit)
  {
    // The bit is shifted to position 7 - bitCount and ORed in, so any value other than 0 or 1
    // would also set other bits.
    this.currentByte = ((byte)(this.currentByte | (byte)(bit << 7 - this.bitCount)));
    this.bitCount += 1;
    if (this.bitCount == 8)
    {
      this.stream.writeByte(this.currentByte);
      this.currentByte = 0;
      this.bitCount = 0;
    }
  }
  
  public void writeFlag(boolean flag)
  {
    writeBit(flag ? 1 : 0);
  }
  
  public void writeBits(int value, int bitCount)
  {
    // Writes the low bitCount bits of value, highest first: writeBits(5, 3) followed by flush
    // yields 0xA0.
    for (int i = bitCount - 1; i >= 0; i--) {
      writeBit(value >> i & 0x1);
    }
  }
  
  public void flush()
  {
    if (this.bitCount > 0)
    {
      this.stream.writeByte(this.currentByte);
      this.currentByte = 0;
      this.bitCount = 0;
    }
  }
  
  public byte[] toByteArray()
  {
    return this.buffer.toArray();
  }
  
  @Override
  public void dispose()
  {
    close(true);
  }
  
  private void close(boolean disposing)
  {
    if (this.closed) {
      return;
    }
    if (disposing) {
      this.buffer.close();
    }
    this.closed = true;
  }
}

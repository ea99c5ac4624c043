/*
 * Writes numbers to a stream through a LittleEndianWriter, swapping the byte order of each
 * multi-byte value with BitUtils before the writer sees it. Single bytes and byte arrays pass
 * through unchanged.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianWriter;

public class StreamWriter {

  public StreamWriter(BaseStream stream) {
    output = new LittleEndianWriter(stream);
    
  }

  private final LittleEndianWriter output;

  public BaseStream getStream() {
    return output.getBaseStream();
  }

  public void writeInt(int value) {
    output.writeInt(BitUtils.reverseBytes(value));
  }

  public void writeLong(long value) {
    // Only the low 32 bits are written as four bytes: 0x1122334455 keeps 0x22334455, which is
    // swapped to 0x55443322.
    output.writeInt((int) (BitUtils.reverseBytes(value) & 0xFFFFFFFFL));
  }

  public void writeUnsignedShort(int value) {
    output.writeShort((short) (BitUtils.swapHalfwordBytes(value) & 0xFFFF));
  }

  public void writeShort(int value) {
    output.writeShort(BitUtils.reverseBytes((short) value));
  }

  public void writeByte(byte value) {
    output.writeByte(value);
  }

  public void write(byte[] buffer, int offset, int length) {
    output.write(buffer, offset, length);
  }

  public void flush() {
    output.flush();
  }
}

package com.aspose.page.internal.codec2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Reads through a LittleEndianReader and reverses the bytes of each multi-byte value it gets back.
 */
public class StreamReader {

  public StreamReader(BaseStream stream) {
    input = new LittleEndianReader(stream);
    startPosition = stream.canSeek() ? stream.getPosition() : 0;
  }

  private StreamReader() {
  }

  public BaseStream getStream() {
    return input.getStream();
  }

  private LittleEndianReader input;

  /** Where the stream stood when this reader was made. */
  private long startPosition;

  /** Puts the stream back where it stood when this reader was made. */
  public void resetPosition() {
    input.getStream().setPosition(startPosition);
  }

  public long seek(long offset, int origin) {
    return input.getStream().seek(offset, origin);
  }

  /** Releases the reader; the stream stays open for other readers. */
  public void close() {
    input = null;
  }

  public int readInt() {
    return (BitUtils.reverseBytes(input.readInt32()));
  }

  /** Reads an unsigned 32-bit value. */
  public long readUnsignedInt() {
    return (BitUtils.reverseBytes(input.readUInt32()));
  }

  public short readShort() {
    return (BitUtils.reverseBytes(input.readInt16()));
  }

  /** Reads a 16-bit value with its two bytes swapped. */
  public int readUnsignedShort() {
    // Bits above the low 16 of the value read are dropped, so the result lies in 0..65535.
    return (BitUtils.swapHalfwordBytes(input.readUInt16()));
  }

  public float readFloat() {
    byte[] bytes = readBytes(4);
    // Reversed in place before decoding, matching the reversal applied in readInt.
    SystemArray.reverseAll(SystemArray.wrap(bytes));
    float val = ByteReader.readFloat(bytes, 0);
    return val;
  }

  public boolean readBoolean() {
    return input.readBoolean();
  }

  public char readChar() {
    byte[] bytes = readBytes(2);
    SystemArray.reverseAll(SystemArray.wrap(bytes));
    char val = ByteReader.readChar(bytes, 0);
    return val;
  }

  public char[] readCharArray(int length) {
    return input.readChars(length);
  }

  public byte readByte() {
    return input.readByte();
  }

  public byte[] readBytes(int n) {
    return input.readBytes(n);
  }

  public byte readRawByte() {
    return input.readByte();
  }

  public int read(byte[] buffer, int index, int count) {
    return input.read(buffer, index, count);
  }

  /** Reads as many bytes as number of specified chars. */
  public char[] readChars(int count) {
    char[] chars;
    chars = new char[count];
    for (int i = 0; i < chars.length; i++) {
      // One byte per char, masked to 0..255, with no multi-byte decoding.
      chars[i] = (char) (input.readByte() & 0xFF);
    }
    return chars;
  }

}

package com.aspose.page.internal.codec2;

/** Helper class for buffer operations. */
public class BitOutputBuffer {

  private int currentByte;
  /**
   * Mask of the next bit slot. It starts at 0x80, so each byte fills from the most significant bit
   * down.
   */
  private int bitMask;
  private byte[] buffer;
  private int position;

  /**
   * Initializes a new {@link com.aspose.page.internal.codec2.BitOutputBuffer} class.
   * @param buffer buffer
   */
  public BitOutputBuffer(byte[] buffer) {
    this.buffer = buffer;
    reset();
  }

  /**
   * Sets the current bit in the pending byte.
   */
  public void writeCurrentBit() {
    // byte casting is ok
    this.currentByte += (byte) this.bitMask & 0xff;
  }

  /**
   * Advances the bit.
   */
  public void advanceBit() {
    // After the lowest slot the byte is stored, and setPosition moves to the next byte with a
    // fresh mask.
    if (isBitMaskSet()) {
      storeByte();
      this.setPosition(this.getPosition() + 1);
    } else {
      this.bitMask >>= 1;
    }
  }

  /**
   * Flushes the buffer.
   */
  public void flush() {
    // A partial byte is written only if the mask has moved past 0x80 and the position lies inside
    // the buffer. For example, bits 1, 0, 1, each followed by advanceBit, store 0xA0.
    if (this.bitMask != 0x80 && this.position < buffer.length) storeByte();
  }

  private void reset() {
    this.bitMask = 0x80;
    this.currentByte = 0;
  }

  private void storeByte() {
    // byte casting is ok
    buffer[this.getPosition()] = (byte)currentByte;
  }

  /**
   * Returns the position.
   * @return position
   */
  public int getPosition() {
    return this.position;
  }

  /**
   * Sets the position.
   * @param value position
   */
  public void setPosition(int value) {
    // The pending byte is stored at the old position before the mask and byte are cleared.
    flush();
    reset();
    this.position = value;
  }

  private boolean isBitMaskSet() {
    return this.bitMask == 0x01;
  }
}

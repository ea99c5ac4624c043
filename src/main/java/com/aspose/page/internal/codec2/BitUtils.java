package com.aspose.page.internal.codec2;

/**
 * Class that contains logic operations for bit values.
 */
public class BitUtils {

  /**
   * Reverses the byte order of a 32-bit value.
   */
  public static int reverseBytes(int i) {
    // For example, 0x12345678 becomes 0x78563412.
    return (int) (reverseBytes((long) i) & 0xFFFFFFFFL);
  }

  /**
   * Reverses the byte order of the low 32 bits of a value.
   */
  public static long reverseBytes(long i) {
    // The input is masked to 32 bits first, so its high half is ignored and the result lies in
    // 0..0xFFFFFFFF.
    long output = 0;
    output |= (i & 0xFFFFFFFFL & 0xFF) << 24;
    output |= (i & 0xFFFFFFFFL & 0xFF00) << 8;
    output |= (i & 0xFFFFFFFFL & 0xFF0000) >> 8;
    output |= (i & 0xFFFFFFFFL & 0xFF000000L) >> 24;
    return output;
  }

  public static short reverseBytes(short i) {
    // The 16-bit mask removes the sign extension from the cast; (short) 0x1280 gives (short)
    // 0x8012.
    return (short) (swapHalfwordBytes((int) i) & 0xFFFF);
  }

  /**
   * Applicable to unsigned short.
   */
  public static int swapHalfwordBytes(int i) {
    int output = 0;
    // For example, 0xABCD becomes 0xCDAB; bits above the low 16 are ignored.
    output |= (i & 0xFFFF & 0xFF) << 8;
    output |= (i & 0xFFFF & 0xFF00) >> 8;
    return output;
  }

  /**
   * Returns modified value
   * @param value value
   * @param mask mask to set or clear
   * @param boolValue boolean value
   * @return result of operation
   */
  public static int setOrClearBits(int value, int mask, boolean boolValue) {
    if (boolValue) {
      // With value 0b1010 and mask 0b0110, true gives 0b1110 and false gives 0b1000.
      return (value | mask);
    } else {
      return (value & ~mask);
    }
  }

  /// <summary>
  /// Checks if a binary sequence contains any of the bits in the binary pattern.
  /// </summary>
  /// <param name="number">The number to check.</param>
  /// <param name="mask">The binary pattern to search for.</param>
  /// <returns>Whether the number contains any of the mask bits.</returns>
  public static boolean anyBitSet(int number, int mask) {
    return (number & mask) != 0;
  }

  public static int xor(int a, int b) {
    return a ^ b;
  }

  public static int bitCount(int i) {
    // Sums bits in 2-, 4- and then 8-bit fields, and the later shifts fold the byte sums into the
    // low byte. The count is at most 32, so 0x3f drops the leftover partial sums; 0xF0 gives 4.
    i = i - ((i >>> 1) & 0x55555555);
    i = (i & 0x33333333) + ((i >>> 2) & 0x33333333);
    i = (i + (i >>> 4)) & 0x0f0f0f0f;
    i = i + (i >>> 8);
    i = i + (i >>> 16);
    return i & 0x3f;
  }

  public static int bitCount(long i) {
    i = i - ((i >>> 1) & 0x5555555555555555L);
    i = (i & 0x3333333333333333L) + ((i >>> 2) & 0x3333333333333333L);
    i = (i + (i >>> 4)) & 0x0f0f0f0f0f0f0f0fL;
    i = i + (i >>> 8);
    i = i + (i >>> 16);
    i = i + (i >>> 32);
    // The count is at most 64, so 0x7f keeps exactly the total.
    return (int) i & 0x7f;
  }

}

package com.aspose.page.internal.postscript;

import com.aspose.eps.PsConverterException;

import java.io.DataInputStream;
import java.io.IOException;

public class CodeRangeMap extends PsObject {
  /**
   * Code ranges.
   */
  IntRange[] ranges;

  /**
   * Creates a new instance of CodeRangeMap.
   * 
   * @param ranges IntRange[]
   */
  private CodeRangeMap(final IntRange[] ranges) {
    super("coderanges", true);
    this.ranges = ranges;
  }

  /**
   * Creates a new instance of CodeRangeMap.
   */
  public CodeRangeMap(final PsString string, final int size) {
    super("coderanges", true);
    parseRanges(string, size);
  }

  /**
   * Reads the ranges; the first byte of the string selects the width of the range lengths.
   * 
   * @param string PsString
   * @param size int
   */
  private void parseRanges(final PsString string, final int size) {
    ranges = new IntRange[size];
    try {
      final int sizeOfUnit = string.read();
      switch (sizeOfUnit) {
      case 0:
        readByteRanges(string, size);
        break;
      case 1:
        readShortRanges(string, size);
        break;
      case 3:
        readIntRanges(string, size);
        break;
      default:
        throw new PsConverterException("Unsupported code range value length - " + sizeOfUnit);
      }
    } catch (final Exception e) {
      throw new RuntimeException("Exception caught: ", e);
    }
  }

  /**
   * Reads range lengths stored as single bytes.
   * 
   * @param string PsString
   * @param size int
   * @throws IOException
   */
  private void readByteRanges(final PsString string, final int size) throws IOException {
    int offset = 0;
    for (int i = 0; i < ranges.length - 1; i++) {
      final int l = string.read();
      ranges[i] = new IntRange(offset, offset + l - 1, i);
      offset += l;
    }
    ranges[ranges.length - 1] = new IntRange(offset, 127, size - 1);
    string.reset();
  }

  /**
   * Reads range lengths stored as shorts.
   * 
   * @param string PsString
   * @param size int
   * @throws IOException
   */
  private void readShortRanges(final PsString string, final int size) throws IOException {
    int offset = 0;
    final DataInputStream dis = new DataInputStream(string.getInputStream());
    for (int i = 0; i < ranges.length - 1; i++) {
      final int l = dis.readShort();
      ranges[i] = new IntRange(offset, offset + l - 1, i);
      offset += l;
    }
    ranges[ranges.length - 1] = new IntRange(offset, 32767, size - 1);
    string.reset();
  }

  /**
   * Reads range lengths stored as ints.
   * 
   * @param string PsString
   * @param size int
   * @throws IOException
   */
  private void readIntRanges(final PsString string, final int size) throws IOException {
    int offset = 0;
    final DataInputStream dis = new DataInputStream(string.getInputStream());
    for (int i = 0; i < ranges.length - 1; i++) {
      final int l = dis.readInt();
      ranges[i] = new IntRange(offset, offset + l - 1, i);
      offset += l;
    }
    ranges[ranges.length - 1] = new IntRange(offset, Integer.MAX_VALUE, size - 1);
    string.reset();
  }

  /**
   * Returns the offset of the code within its range and the range's code, or null if no range holds it.
   * 
   * @param code int
   * @return Object[]
   */
  public Object[] lookup(final int code) {
    Object[] result = null;
    int index = -1;
    int offset = -1;
    for (int i = 0; i < ranges.length; i++) {
      if ((offset = ranges[i].offsetOf(code)) > -1) {
        index = ranges[i].getCode();
        result = new Object[] {
            offset, index
        };
        break;
      }
    }
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    } else if (this == obj) {
      return true;
    } else if (obj.getClass() != this.getClass()) {
      return false;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return ranges.hashCode();
  }

  @Override
  public Object clone() {
    return new CodeRangeMap(ranges);
  }

  /**
   * Returns a copy with copied ranges.
   * 
   * @return PsObject
   */
  @Override
  public PsObject resolve() {
    final IntRange[] nr = new IntRange[ranges.length];
    for (int i = 0; i < ranges.length; i++) {
      final IntRange ir = ranges[i];
      nr[i] = new IntRange(ir.getMin(), ir.getMax(), ir.getCode());
    }
    return new CodeRangeMap(nr);
  }

  @Override
  public boolean execute(final ExecutionContext context) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String stringValue() {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the type name coderangestype.
   * 
   * @return String
   */
  @Override
  public String getTypeName() {
    return "coderangestype";
  }
}

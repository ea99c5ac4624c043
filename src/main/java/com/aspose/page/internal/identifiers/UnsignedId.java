package com.aspose.page.internal.identifiers;

import com.aspose.page.internal.asn1.Asn1Integer;
import com.aspose.page.internal.asn1.Asn1Object;
import com.aspose.page.internal.asn1.Asn1Primitive;

import java.math.BigInteger;

/**
 * Unsigned integer suitable for use in identifiers.
 */
public class UnsignedId extends Asn1Object {

  /** Maximum unsigned id value */
  public static final long MAX_VALUE = 0xFFFFFFFFL;

  private final long value;

  /**
   * Constructs a new UnsignedId with specified value.
   *
   * @param value - the id value.
   */
  public UnsignedId(long value) {
    // Accepts 0 through 4294967295, the range of an unsigned 32-bit value.
    if (value < 0 || value > MAX_VALUE) {
      throw new IllegalArgumentException("id out of range");
    }
    this.value = value;
  }

  /**
   * Converts a BigInteger to a long value if that is possible.
   *
   * @param value - the value to convert.
   * @return a long.
   */
  private static long toLongChecked(BigInteger value) {
    // bitLength ignores the sign. 2^32 has 33 bits and is rejected here, and 2^32 - 1 has 32 bits
    // and passes. -1 has bitLength 0, so it passes here and is rejected by the range check in the
    // constructor.
    if (value.bitLength() > 32) {
      throw new IllegalArgumentException("id out of range");
    }
    return value.longValue();
  }

  /**
   * Constructs a new UnsignedId from the given integer.
   *
   * @param value - an {@link Asn1Integer} representing a long value
   */
  private UnsignedId(Asn1Integer value) {
    this(toLongChecked(value.getValue()));
  }

  /**
   * Returns the UnsignedId representing the given object.
   *
   * @param obj - the object to be converted.
   * @return a new UnsignedId object.
   */
  public static UnsignedId getInstance(Object obj) {
    // An existing instance is returned as is and null yields null; anything else must convert to
    // an ASN.1 integer.
    if (obj instanceof UnsignedId) {
      return (UnsignedId) obj;
    }
    else if (obj != null) {
      return new UnsignedId(Asn1Integer.getInstance(obj));
    }
    return null;
  }

  /**
   * Returns value of the UnsignedId
   *
   * @return a long.
   */
  public long getValue() {
    return value;
  }

  /**
   * Returns an an ASN.1 primitive representation of the object.
   *
   * @return an {@link Asn1Integer},
   */
  @Override
  public Asn1Primitive toAsn1Primitive() {
    return new Asn1Integer(value);
  }
}

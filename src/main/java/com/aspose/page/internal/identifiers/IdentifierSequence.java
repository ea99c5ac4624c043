package com.aspose.page.internal.identifiers;

import com.aspose.page.internal.asn1.Asn1Object;
import com.aspose.page.internal.asn1.Asn1Primitive;
import com.aspose.page.internal.asn1.Asn1Sequence;
import com.aspose.page.internal.asn1.Asn1Tagged;
import com.aspose.page.internal.asn1.DerSequence;

/**
 * An array of identifiers represented as the ASN.1 sequence.
 */
public class IdentifierSequence extends Asn1Object {

  /**
   * No caller holds a reference to this array: each constructor builds or copies it, and
   * getIdentifiers returns a copy.
   */
  private final UnsignedId[] identifiers;

  /**
   * Returns an IdentifierSequence representing the given object.
   *
   * @param obj - the object to be converted.
   * @return a IdentifierSequence.
   */
  public static IdentifierSequence getInstance(Object obj) {
    // An existing instance is returned as is and null yields null; anything else must be a
    // sequence of integers.
    if (obj instanceof IdentifierSequence) {
      return (IdentifierSequence) obj;
    }
    else if (obj != null) {
      return new IdentifierSequence(Asn1Sequence.getInstance(obj));
    }
    return null;
  }

  /**
   * Returns an IdentifierSequence representing the given {@link Asn1Tagged} object.
   *
   * @param obj      - the tagged object.
   * @param explicit - true if the resulting IdentifierSequence should be explicitly parsed.
   * @return a IdentifierSequence.
   */
  public static IdentifierSequence getInstance(Asn1Tagged obj, boolean explicit) {
    return IdentifierSequence.getInstance(Asn1Sequence.getInstance(obj, explicit));
  }

  /**
   * Constructs a new IdentifierSequence with specified identifier.
   *
   * @param identifier - the identifier value.
   */
  public IdentifierSequence(UnsignedId identifier) {
    // A null identifier is stored as a one-element array holding null.
    this.identifiers = new UnsignedId[]{identifier};
  }

  /**
   * Constructs a new IdentifierSequence with given parameters.
   *
   * @param identifiers - array of identifiers.
   */
  public IdentifierSequence(UnsignedId[] identifiers) {
    // Copied so that later changes to the caller's array do not alter this object. A null array
    // throws NullPointerException.
    this.identifiers = IdentifierArrays.cloneIdentifiers(identifiers);
  }

  /**
   * Constructs an IdentifierSequence by parsing the given Sequence.
   *
   * @param seq - the sequence to parse.
   */
  private IdentifierSequence(Asn1Sequence seq) {
    this.identifiers = IdentifierArrays.parseIdentifiers(seq);
  }

  /**
   * Gets array of identifiers.
   *
   * @return an array of UnsignedId.
   */
  public UnsignedId[] getIdentifiers() {
    // A fresh copy on every call, so changing the result leaves this object unchanged.
    return IdentifierArrays.cloneIdentifiers(identifiers);
  }

  /**
   * Returns an an ASN.1 primitive representation of the object.
   *
   * @return an {@link Asn1Sequence},
   */
  @Override
  public Asn1Primitive toAsn1Primitive() {
    // Elements are written in stored order, which is the order they were parsed or passed in.
    return new DerSequence(identifiers);
  }
}

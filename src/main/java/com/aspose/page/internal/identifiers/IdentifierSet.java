package com.aspose.page.internal.identifiers;

import com.aspose.page.internal.asn1.Asn1Object;
import com.aspose.page.internal.asn1.Asn1Primitive;
import com.aspose.page.internal.asn1.Asn1Sequence;
import com.aspose.page.internal.asn1.Asn1Tagged;
import com.aspose.page.internal.asn1.DerSequence;

/**
 * An array of identifiers represented as the ASN.1 sequence.
 */
public class IdentifierSet extends Asn1Object {

  /**
   * Nothing sorts these or removes duplicates; order and repeats are kept as given.
   */
  private final UnsignedId[] identifiers;

  /**
   * Returns an IdentifierSet representing the given object.
   *
   * @param obj - the object to be converted.
   * @return a IdentifierSet.
   */
  public static IdentifierSet getInstance(Object obj) {
    // An existing instance is returned as is and null yields null; anything else must be a
    // sequence of integers.
    if (obj instanceof IdentifierSet) {
      return (IdentifierSet) obj;
    }
    else if (obj != null) {
      return new IdentifierSet(Asn1Sequence.getInstance(obj));
    }
    return null;
  }

  /**
   * Returns an IdentifierSet representing the given {@link Asn1Tagged} object.
   *
   * @param obj      - the tagged object.
   * @param explicit - true if the resulting IdentifierSet should be explicitly parsed.
   * @return a IdentifierSet.
   */
  public static IdentifierSet getInstance(Asn1Tagged obj, boolean explicit) {
    return IdentifierSet.getInstance(Asn1Sequence.getInstance(obj, explicit));
  }

  /**
   * Constructs a new IdentifierSet with specified identifier.
   *
   * @param identifier - the source identifier.
   */
  public IdentifierSet(UnsignedId identifier) {
    this.identifiers = new UnsignedId[]{identifier};
  }

  /**
   * Constructs a new IdentifierSet with given parameters.
   *
   * @param identifiers - array of identifiers.
   */
  public IdentifierSet(UnsignedId[] identifiers) {
    // Copied so that later changes to the caller's array do not alter this set. A null array
    // throws NullPointerException.
    this.identifiers = IdentifierArrays.cloneIdentifiers(identifiers);
  }

  /**
   * Constructs an IdentifierSet by parsing the given sequence.
   *
   * @param seq - the sequence to parse.
   */
  private IdentifierSet(Asn1Sequence seq) {
    // Read from a sequence and written back as a sequence, so the stored order is the order that
    // gets encoded.
    this.identifiers = IdentifierArrays.parseIdentifiers(seq);
  }

  /**
   * Gets array of identifiers.
   *
   * @return an array of UnsignedId.
   */
  public UnsignedId[] getIdentifiers() {
    // A fresh copy on every call; changing it leaves this set unchanged.
    return IdentifierArrays.cloneIdentifiers(identifiers);
  }

  /**
   * Returns an an ASN.1 primitive representation of the object.
   *
   * @return an {@link Asn1Sequence},
   */
  @Override
  public Asn1Primitive toAsn1Primitive() {
    return new DerSequence(identifiers);
  }
}

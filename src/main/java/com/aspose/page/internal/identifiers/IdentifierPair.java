package com.aspose.page.internal.identifiers;

import com.aspose.page.internal.asn1.Asn1Encodable;
import com.aspose.page.internal.asn1.Asn1Object;
import com.aspose.page.internal.asn1.Asn1Primitive;
import com.aspose.page.internal.asn1.Asn1Sequence;
import com.aspose.page.internal.asn1.Asn1Tagged;
import com.aspose.page.internal.asn1.DerSequence;
import com.aspose.page.internal.asn1ext.Asn1Value;

/**
 * Pair of identifier and an Asn1Value.
 */
public class IdentifierPair extends Asn1Object {

  private final UnsignedId identifier;
  private final Asn1Value value;


  /**
   * Constructs a new IdentifierPair with the specified values.
   * @param identifier - the source identifier.
   * @param value - the source value.
   */
  public IdentifierPair(UnsignedId identifier, Asn1Value value) {
    // Neither argument is checked for null here.
    this.identifier = identifier;
    this.value = value;
  }
  /** Constructs an IdentifierPair by parsing the given sequence.
   *
   * @param sequence - the sequence to parse.
   */
  private IdentifierPair(Asn1Sequence sequence) {
    // Any other size is rejected, including an empty sequence; nothing is padded or truncated.
    if (sequence.size() != 2) {
      throw new IllegalArgumentException("incorrect sequence size");
    }

    this.identifier = UnsignedId.getInstance(sequence.getObjectAt(0));
    this.value = Asn1Value.getInstance(sequence.getObjectAt(1));
  }

  /**
   * Returns an IdentifierPair representing the given object.
   *
   * @param obj - the object to be converted.
   * @return a IdentifierPair.
   */
  public static IdentifierPair getInstance(Object obj) {
    // An existing pair is returned as the same instance, not copied; null yields null.
    if (obj instanceof IdentifierPair) {
      return (IdentifierPair) obj;
    }
    else if (obj != null) {
      return new IdentifierPair(Asn1Sequence.getInstance(obj));
    }
    return null;
  }

  /**
   * Returns an IdentifierPair representing the given {@link Asn1Tagged} object.
   *
   * @param obj      - the tagged object.
   * @param explicit - true if the resulting IdentifierPair should be explicitly parsed.
   * @return a IdentifierPair.
   */
  public static IdentifierPair getInstance(Asn1Tagged obj, boolean explicit) {
    return IdentifierPair.getInstance(Asn1Sequence.getInstance(obj, explicit));
  }


  /**
   * Returns an an ASN.1 primitive representation of the object.
   *
   * @return an {@link Asn1Sequence},
   */
  @Override
  public Asn1Primitive toAsn1Primitive() {
    return new DerSequence(new Asn1Encodable[]{identifier, value});
  }

  /**
   * Gets the identifier.
   *
   * @return the identifier.
   */
  public UnsignedId getIdentifier() {
    return identifier;
  }

  /**
   * Gets the value.
   *
   * @return the value.
   */
  public Asn1Value getValue() {
    return value;
  }
}

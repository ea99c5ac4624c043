/*
 * Helpers shared by the identifier classes: one turns each element of an ASN.1 sequence into an
 * UnsignedId, and the others copy arrays so a held array and a caller's array can change
 * independently.
 */
package com.aspose.page.internal.identifiers;

import com.aspose.page.internal.asn1.Asn1Sequence;
import com.aspose.page.internal.attributes.Asn1Attribute;

class IdentifierArrays {

  static UnsignedId[] parseIdentifiers(Asn1Sequence seq) {
    UnsignedId[] result = new UnsignedId[seq.size()];
    for (int i = 0; i != seq.size(); ++i) {
      // A negative value or one wider than 32 bits makes UnsignedId throw
      // IllegalArgumentException.
      result[i] = UnsignedId.getInstance(seq.getObjectAt(i));
    }
    return result;
  }

  static UnsignedId[] cloneIdentifiers(UnsignedId[] arr) {
    UnsignedId[] result = new UnsignedId[arr.length];
    System.arraycopy(arr, 0, result, 0, arr.length);
    return result;
  }

  static Asn1Attribute[] cloneItems(Asn1Attribute[] arr) {
    Asn1Attribute[] result = new Asn1Attribute[arr.length];
    System.arraycopy(arr, 0, result, 0, arr.length);
    return result;
  }

}

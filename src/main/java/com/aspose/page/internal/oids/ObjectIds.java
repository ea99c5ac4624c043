/*
 * Builds a tree of object identifiers as interface constants, each made by branching an earlier
 * constant with further arcs. Interface fields are static and final and are set in declaration
 * order, so a parent must stay above every constant built from it.
 */
package com.aspose.page.internal.oids;

import com.aspose.page.internal.asn1.Asn1ObjectIdentifier;

/** Object identifier constants. */
public interface ObjectIds {

  /**
   * Root of the identifier tree.
   */
  Asn1ObjectIdentifier OID_ROOT = new Asn1ObjectIdentifier("0.4.0.127.0.7");

  /**
   * Appends arcs 1.1 to the root, giving 0.4.0.127.0.7.1.1.
   */
  Asn1ObjectIdentifier OID_ARC_1_1 = OID_ROOT.branch("1.1");

  /**
   * Gives 0.4.0.127.0.7.1.1.4.1, the parent of the ten OID_ARC_4_1_n constants below.
   */
  Asn1ObjectIdentifier OID_ARC_4_1 = OID_ARC_1_1.branch("4.1");

  Asn1ObjectIdentifier OID_ARC_4_1_1 = OID_ARC_4_1.branch("1");

  Asn1ObjectIdentifier OID_ARC_4_1_2 = OID_ARC_4_1.branch("2");

  Asn1ObjectIdentifier OID_ARC_4_1_3 = OID_ARC_4_1.branch("3");

  Asn1ObjectIdentifier OID_ARC_4_1_4 = OID_ARC_4_1.branch("4");

  Asn1ObjectIdentifier OID_ARC_4_1_5 = OID_ARC_4_1.branch("5");

  Asn1ObjectIdentifier OID_ARC_4_1_6 = OID_ARC_4_1.branch("6");

  Asn1ObjectIdentifier OID_ARC_4_1_8 = OID_ARC_4_1.branch("8");

  Asn1ObjectIdentifier OID_ARC_4_1_9 = OID_ARC_4_1.branch("9");

  Asn1ObjectIdentifier OID_ARC_4_1_10 = OID_ARC_4_1.branch("10");

  Asn1ObjectIdentifier OID_ARC_4_1_11 = OID_ARC_4_1.branch("11");

  /**
   * Branches straight from the root, giving 0.4.0.127.0.7.1, not from OID_ARC_1_1.
   */
  Asn1ObjectIdentifier OID_ARC_1 = OID_ROOT.branch("1");

  /**
   * Gives 0.4.0.127.0.7.1.1.5.1, the parent of OID_ARC_5_1_1 and OID_ARC_5_1_2.
   */
  Asn1ObjectIdentifier OID_ARC_1_1_5_1 = OID_ARC_1_1.branch("5.1");

  Asn1ObjectIdentifier OID_ARC_5_1_1 = OID_ARC_1_1_5_1.branch("1");

  Asn1ObjectIdentifier OID_ARC_5_1_1_1 = OID_ARC_5_1_1.branch("1");

  Asn1ObjectIdentifier OID_ARC_5_1_1_2 = OID_ARC_5_1_1.branch("2");

  Asn1ObjectIdentifier OID_ARC_5_1_1_3 = OID_ARC_5_1_1.branch("3");

  Asn1ObjectIdentifier OID_ARC_5_1_1_4 = OID_ARC_5_1_1.branch("4");

  Asn1ObjectIdentifier OID_ARC_5_1_1_5 = OID_ARC_5_1_1.branch("5");

  Asn1ObjectIdentifier OID_ARC_5_1_1_6 = OID_ARC_5_1_1.branch("6");

  Asn1ObjectIdentifier OID_ARC_5_1_2 = OID_ARC_1_1_5_1.branch("2");

  Asn1ObjectIdentifier OID_ARC_5_1_2_1 = OID_ARC_5_1_2.branch("1");

  Asn1ObjectIdentifier OID_ARC_5_1_2_2 = OID_ARC_5_1_2.branch("2");

  Asn1ObjectIdentifier OID_ARC_5_1_2_3 = OID_ARC_5_1_2.branch("3");

  Asn1ObjectIdentifier OID_ARC_5_1_2_4 = OID_ARC_5_1_2.branch("4");
}

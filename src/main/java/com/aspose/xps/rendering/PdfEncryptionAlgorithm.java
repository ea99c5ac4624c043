package com.aspose.xps.rendering;

/**
 * The algorithm to encrypt.
 */
public enum PdfEncryptionAlgorithm {

  /**
   * 40 bits RC4 encryption.
   */
  RC4_40,

  /**
   * 128 bits RC4 encryption.
   */
  RC4_128
}

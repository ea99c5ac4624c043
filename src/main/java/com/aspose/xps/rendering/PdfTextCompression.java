package com.aspose.xps.rendering;

/**
 * Text compression used for output.
 */
public enum PdfTextCompression {

  /**
   * No compression.
   */
  None,

  /**
   * Run length encoding.
   */
  Rle,

  /**
   * LZW compression.
   */
  Lzw,

  /**
   * Flate compression.
   */
  Flate
}

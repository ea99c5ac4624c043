package com.aspose.xps.rendering;

/**
 * Image compression used for output.
 */
public enum PdfImageCompression {

  /**
   * Automatic compression policy.
   */
  Auto,

  /**
   * No compression.
   */
  None,

  /**
   * Run length encoding.
   */
  Rle,

  /**
   * Flate compression.
   */
  Flate,

  /**
   * LZW compression with baseline predictor.
   */
  LzwBaselinePredictor,

  /**
   * LZW compression with optimized predictor.
   */
  LzwOptimizedPredictor,

  /**
   * JPEG compression.
   */
  Jpeg
}

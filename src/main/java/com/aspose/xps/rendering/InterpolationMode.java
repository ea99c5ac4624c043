package com.aspose.xps.rendering;

/**
 * Interpolation mode used during rendering.
 */
public enum InterpolationMode {

  /**
   * Default interpolation mode.
   */
  Default,

  /**
   * Low interpolation mode.
   */
  Low,

  /**
   * High interpolation mode.
   */
  High,

  /**
   * Bilinear interpolation mode.
   */
  Bilinear,

  /**
   * Bicubic interpolation mode.
   */
  Bicubic,

  /**
   * Nearest neighbor interpolation mode.
   */
  NearestNeighbor,

  /**
   * High quality bilinear interpolation mode.
   */
  HighQualityBilinear,

  /**
   * High quality bicubic interpolation mode.
   */
  HighQualityBicubic
}

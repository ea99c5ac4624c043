package com.aspose.xps.rendering;

/**
 * Text rendering hint used during rendering.
 */
public enum TextRenderingHint {

  /**
   * System default text rendering hint.
   */
  SystemDefault,

  /**
   * Text rendering with grid fit and one bit per pixel.
   */
  SingleBitPerPixelGridFit,

  /**
   * Text rendering with one bit per pixel.
   */
  SingleBitPerPixel,

  /**
   * Anti-aliased text rendering with grid fit.
   */
  AntiAliasGridFit,

  /**
   * Anti-aliased text rendering.
   */
  AntiAlias,

  /**
   * Clear type text rendering with grid fit.
   */
  ClearTypeGridFit
}

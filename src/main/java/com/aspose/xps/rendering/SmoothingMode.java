package com.aspose.xps.rendering;

/**
 * Smoothing mode used during rendering.
 */
public enum SmoothingMode {

  /**
   * Default smoothing mode.
   */
  Default,

  /**
   * High speed smoothing mode.
   */
  HighSpeed,

  /**
   * High quality smoothing mode.
   */
  HighQuality,

  /**
   * No smoothing.
   */
  None,

  /**
   * Anti-aliased smoothing mode.
   */
  AntiAlias
}

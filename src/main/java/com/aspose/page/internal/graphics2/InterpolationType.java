package com.aspose.page.internal.graphics2;

/**
 * How a sampled function interpolates between samples.
 */
public enum InterpolationType {
    Linear,
    CubicSpline
}

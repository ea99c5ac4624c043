/*
 * Two interpolation modes a gradient brush reads from ColorInterpolationMode.
 */
package com.aspose.xps;

public enum XpsColorInterpolationMode
{
    ScRgbLinearInterpolation,
    SRgbLinearInterpolation
}

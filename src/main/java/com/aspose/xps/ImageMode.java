package com.aspose.xps;

/**
 * How an image is fitted into its content box. The value tested as a bit flag is ordinal() + 1:
 * FitToWidth 1, FitToHeight 2, FitToBox 3 (both).
 */
public enum ImageMode
{
    FitToWidth,
    FitToHeight,
    FitToBox
}

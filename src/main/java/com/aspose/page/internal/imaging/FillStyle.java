package com.aspose.page.internal.imaging;

/**
 * How a raster image fills pixels outside its data. Callers only hold and pass it on.
 */
public class FillStyle {
}

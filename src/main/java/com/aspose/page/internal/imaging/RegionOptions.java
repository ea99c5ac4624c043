package com.aspose.page.internal.imaging;

/**
 * Settings for storing a region of pixels. Callers only hold and pass it on.
 */
public class RegionOptions {
}

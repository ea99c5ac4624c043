package com.aspose.page.internal.pixels;

// STUB
public class ImageQuantizer {
}

package com.aspose.page.internal.tiff2;

/**
 * An image kept beside the main image of a file, such as its preview or its alpha mask. Callers
 * only hold and pass it on.
 */
public class ImageLayer {
}

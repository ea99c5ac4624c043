package com.aspose.page.internal.imaging;

/**
 * One channel of an image, as its metadata describes it. Callers only hold and pass it on.
 */
public class ImageChannel {
}

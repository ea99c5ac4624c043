package com.aspose.page.internal.bitmap;

import com.aspose.page.internal.imaging.BitmapLock;

/**
 * A locked region of a bitmap's pixels under the name the image decoder uses.
 */
public class LockedBitmap extends BitmapLock {
}

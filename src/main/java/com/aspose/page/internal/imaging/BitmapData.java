package com.aspose.page.internal.imaging;

/**
 * A locked bitmap region under the name the bitmap code uses; BitmapLock holds the behaviour.
 */
public class BitmapData extends BitmapLock {
}

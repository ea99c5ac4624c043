package com.aspose.page.internal.pixel;

import com.aspose.page.internal.imaging.BitmapLock;
import com.aspose.page.internal.runtime.Int64Value;

/**
 * A locked region of a bitmap's pixels as the compositing code uses it: the address of its first
 * row and the row stride.
 */
public class PixelLock extends BitmapLock {

    public Int64Value getPointer() {
        return getScan0();
    }
}

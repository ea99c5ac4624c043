/*
 * Byte output buffer that can zero its contents and copy what it holds into a caller's array.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.util.ArrayUtil;

import java.io.ByteArrayOutputStream;

class SecureByteBuffer extends ByteArrayOutputStream {
    // Clears the internal buffer before resetting it.
    public void wipe() {
        ArrayUtil.clear(buf);
        reset();
    }

    public int copyTo(byte[] target, int targetOffset) {
        // The target needs size() free bytes from targetOffset.
        System.arraycopy(buf, 0, target, targetOffset, size());
        return size();
    }
}

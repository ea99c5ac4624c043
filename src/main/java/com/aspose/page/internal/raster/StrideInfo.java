package com.aspose.page.internal.raster;

/**
 * The row stride, in bytes, of raw pixel data handed to a raw data callback.
 */
public class StrideInfo {
    private final int stride;

    public StrideInfo(int stride) {
        this.stride = stride;
    }

    public int getStride() {
        return stride;
    }
}

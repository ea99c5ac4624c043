package com.aspose.page.internal.imaging;

// STUB
public interface ImageReader {
}

package com.aspose.page.internal.graphics2;

// STUB
public class ImagePaint {
}

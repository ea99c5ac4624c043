package com.aspose.page.internal.paint;

// STUB
public class ImageBrush {
}

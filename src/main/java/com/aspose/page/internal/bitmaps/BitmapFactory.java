package com.aspose.page.internal.bitmaps;

// STUB
public class BitmapFactory {
}

package com.aspose.page.internal.imaging;

// STUB
public class Palette {
}

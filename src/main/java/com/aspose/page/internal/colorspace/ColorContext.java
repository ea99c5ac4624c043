package com.aspose.page.internal.colorspace;

// STUB
public class ColorContext {
}

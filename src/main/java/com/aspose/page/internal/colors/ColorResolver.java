package com.aspose.page.internal.colors;

// STUB
public class ColorResolver {
}

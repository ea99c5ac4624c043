package com.aspose.page.internal.shapestyle;

// STUB
public class StyleReference {
}

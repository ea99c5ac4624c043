package com.aspose.page.internal.drawing2;

// STUB
public class DefaultParagraphReader {
}

package com.aspose.page.internal.transform;

// STUB
public class TransformReader {
}

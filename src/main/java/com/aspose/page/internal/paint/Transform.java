package com.aspose.page.internal.paint;

// STUB
public interface Transform {
}

package com.aspose.page.internal.drawing;

// STUB
public interface ValueProvider {
}

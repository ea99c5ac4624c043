package com.aspose.page.internal.drawing;

// STUB
public class PageSize {
}

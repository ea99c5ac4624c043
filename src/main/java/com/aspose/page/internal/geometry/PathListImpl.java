package com.aspose.page.internal.geometry;

// STUB
public class PathListImpl {
}

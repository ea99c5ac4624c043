package com.aspose.page.internal.bezier;

// STUB
public class PlaceableWmfReader {
}

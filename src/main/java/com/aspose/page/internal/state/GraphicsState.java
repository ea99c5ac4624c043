package com.aspose.page.internal.state;

// STUB
public class GraphicsState {
}

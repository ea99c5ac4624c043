package com.aspose.page.internal.transforms;

// STUB
public class TransformOp {
}

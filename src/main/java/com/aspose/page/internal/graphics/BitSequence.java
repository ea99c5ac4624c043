package com.aspose.page.internal.graphics;

// STUB
public class BitSequence {
}

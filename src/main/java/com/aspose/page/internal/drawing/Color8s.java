package com.aspose.page.internal.drawing;

// STUB
public class Color8s {
}

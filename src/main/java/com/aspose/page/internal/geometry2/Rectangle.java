package com.aspose.page.internal.geometry2;

// STUB
public class Rectangle {
}

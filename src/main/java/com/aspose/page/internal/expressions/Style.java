package com.aspose.page.internal.expressions;

// STUB
public class Style {
}

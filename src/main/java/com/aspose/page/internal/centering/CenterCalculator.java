package com.aspose.page.internal.centering;

// STUB
public class CenterCalculator {
}

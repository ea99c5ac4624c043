package com.aspose.page.internal.units;

// STUB
public class TimeNumeric {
}

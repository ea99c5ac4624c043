package com.aspose.page.internal.scheme;

// STUB
public class PresetNameMap {
}

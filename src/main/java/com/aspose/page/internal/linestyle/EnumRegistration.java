package com.aspose.page.internal.linestyle;

// STUB
public class EnumRegistration {
}

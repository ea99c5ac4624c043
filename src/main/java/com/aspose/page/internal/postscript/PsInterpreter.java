package com.aspose.page.internal.postscript;

public class PsInterpreter {
}

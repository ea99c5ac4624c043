package com.aspose.page.internal.postscript;

public class PatternObject extends PsAtom {
}

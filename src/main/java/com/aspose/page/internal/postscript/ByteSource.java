package com.aspose.page.internal.postscript;

public abstract class ByteSource extends PsAtom {
}

package com.aspose.page.internal.postscript;

public class PsRandomAccessFile extends ByteSource {
}

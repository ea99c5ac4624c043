package com.aspose.page.internal.postscript;

public class PsStreamFile extends ByteSource {
}

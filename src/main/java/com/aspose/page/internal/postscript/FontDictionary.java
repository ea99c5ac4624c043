package com.aspose.page.internal.postscript;

public class FontDictionary extends PsDictionary {
}

package com.aspose.page.internal.postscript;

public class Type42FontDictionary extends FontDictionary {
}

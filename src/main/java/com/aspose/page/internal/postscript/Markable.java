package com.aspose.page.internal.postscript;

public interface Markable {
}

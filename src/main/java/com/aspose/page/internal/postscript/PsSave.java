package com.aspose.page.internal.postscript;

public class PsSave extends PsAtom {
}

package com.aspose.page.internal.postscript;

public class PsBlock extends PsAtom {
}

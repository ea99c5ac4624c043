package com.aspose.page.internal.postscript;

public class GraphicsState2 extends PsAtom {
}

package com.aspose.page.internal.openers;

/**
 * Opens the graphic control extensions (label 0xF9): disposal, delay and transparent colour of a GIF stream.
 */
public class GraphicControlExtensionOpener extends ExtensionOpener {
    public GraphicControlExtensionOpener() {
        super(0xF9);
    }
}

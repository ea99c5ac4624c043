package com.aspose.page.internal.openers;

/**
 * Opens the plain text extensions (label 0x01) of a GIF stream.
 */
public class PlainTextExtensionOpener extends ExtensionOpener {
    public PlainTextExtensionOpener() {
        super(0x01);
    }
}

package com.aspose.page.internal.openers;

/**
 * Opens the comment extensions (label 0xFE) of a GIF stream.
 */
public class ThirdImageOpener extends ExtensionOpener {
    public ThirdImageOpener() {
        super(0xFE);
    }
}

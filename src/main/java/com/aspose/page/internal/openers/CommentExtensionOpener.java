package com.aspose.page.internal.openers;

/**
 * Opens the comment extensions (label 0xFE) of a GIF stream.
 */
public class CommentExtensionOpener extends ExtensionOpener {
    public CommentExtensionOpener() {
        super(0xFE);
    }
}

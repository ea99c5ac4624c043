package com.aspose.page.internal.codecs;

/**
 * A block of a GIF stream: the image blocks the openers read and the extension blocks.
 */
public interface Block {
}

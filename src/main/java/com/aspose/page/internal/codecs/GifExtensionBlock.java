package com.aspose.page.internal.codecs;

/**
 * An extension block of a GIF stream: its label (0xF9 graphic control, 0xFE comment, 0x01 plain
 * text, or another) and the data of its sub-blocks joined.
 */
public class GifExtensionBlock extends ExtensionBlock {
    private final byte label;
    private final byte[] data;

    public GifExtensionBlock(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    public byte getLabel() {
        return label;
    }

    public byte[] getData() {
        return data;
    }
}

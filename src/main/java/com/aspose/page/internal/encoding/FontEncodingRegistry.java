package com.aspose.page.internal.encoding;

/**
 * The encodings of the fonts a device uses, by font name: it starts with the standard
 * encodings of {@link EncodingRegistry} and gets the encodings of other fonts registered.
 */
public class FontEncodingRegistry extends EncodingRegistry {
    private static final FontEncodingRegistry instance = new FontEncodingRegistry();

    private FontEncodingRegistry() {
        super(EncodingRegistry.getInstance());
    }

    public static FontEncodingRegistry getInstance() {
        return instance;
    }
}

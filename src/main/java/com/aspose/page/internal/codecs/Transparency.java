package com.aspose.page.internal.codecs;

/**
 * The transparency of an indexed image: its transparent palette entry, if any.
 */
public class Transparency {
    private final TransparentColor entry;

    public Transparency(TransparentColor entry) {
        this.entry = entry;
    }

    public TransparentColor getEntry() {
        return entry;
    }
}

package com.aspose.page.internal.hashing;

/**
 * The hash algorithm used for data keys.
 */
public final class Hashes {

    private static final ByteHasher DEFAULT = new ByteHasher();

    private Hashes() {
    }

    public static ByteHasher getDefault() {
        return DEFAULT;
    }
}

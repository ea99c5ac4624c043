package com.aspose.page.internal.hashing;

import java.util.Arrays;

/**
 * The digest of some data, usable as a key: digests of equal data are equal.
 */
public final class ByteDigest {

    private final byte[] digest;

    private ByteDigest(byte[] digest) {
        this.digest = digest;
    }

    public static ByteDigest of(byte[] data) {
        return new ByteDigest(Hashes.getDefault().computeHash(data));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteDigest && Arrays.equals(digest, ((ByteDigest) obj).digest);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(digest);
    }
}

/*
 * Turns a byte digest from the default hasher into a lower-case hexadecimal string, two characters
 * per byte.
 */
package com.aspose.page.internal.hashing;

/**
 * The digest of some data as a hexadecimal string.
 */
public class Hasher {

    private final String value;

    private Hasher(String value) {
        this.value = value;
    }

    public static Hasher hash(byte[] data) {
        byte[] digest = Hashes.getDefault().computeHash(data);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The high nibble and then the low nibble are written, keeping leading zeros, so the
            // byte 0x0F becomes "0f".
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return new Hasher(sb.toString());
    }

    public String getValue() {
        return value;
    }
}

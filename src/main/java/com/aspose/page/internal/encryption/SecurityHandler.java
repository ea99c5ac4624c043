package com.aspose.page.internal.encryption;

import java.nio.charset.StandardCharsets;

/**
 * The standard security handler of ISO 32000-1 (7.6.3) with RC4: revision 2 with a 40-bit key or
 * revision 3 with a 128-bit key. It computes the /O and /U entries and the document key.
 */
public class SecurityHandler {

    private static final byte[] PADDING = {
        (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
        (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
        (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
        (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A};

    private final int revision;
    private final int keyLength;
    private final int permissions;
    private final byte[] ownerValue;
    private final byte[] userValue;
    private final byte[] key;

    /**
     * @param strongKey false for RC4 40-bit (revision 2), true for RC4 128-bit (revision 3).
     * @param permissions The permission bits of table 22; reserved bits are set as required.
     * @param fileId The first element of the trailer /ID.
     */
    public SecurityHandler(String userPassword, String ownerPassword, int permissions, boolean strongKey, byte[] fileId) {
        this.revision = strongKey ? 3 : 2;
        this.keyLength = strongKey ? 16 : 5;
        // Bits 1-2 must be 0, bits 7-8 and 13-32 must be 1 (revision 2 has no bits past 6).
        this.permissions = strongKey ? (permissions | 0xFFFFF0C0) & ~3 : (permissions | 0xFFFFFFC0) & ~3;
        byte[] user = pad(userPassword);
        byte[] owner = pad(ownerPassword == null || ownerPassword.length() == 0 ? userPassword : ownerPassword);
        this.ownerValue = computeOwnerValue(owner, user);
        this.key = computeKey(user, fileId);
        this.userValue = computeUserValue(fileId);
    }

    public int getRevision() {
        return revision;
    }

    /**
     * The /V entry: 1 for 40-bit keys, 2 for longer ones.
     */
    public int getVersion() {
        return revision == 2 ? 1 : 2;
    }

    public int getKeyLengthBits() {
        return keyLength * 8;
    }

    public int getPermissions() {
        return permissions;
    }

    public byte[] getOwnerValue() {
        return ownerValue;
    }

    public byte[] getUserValue() {
        return userValue;
    }

    public Encryptor createEncryptor(int objectNumber, int generation) {
        return new Encryptor(key, objectNumber, generation);
    }

    private static byte[] pad(String password) {
        byte[] result = new byte[32];
        byte[] bytes = password == null ? new byte[0] : password.getBytes(StandardCharsets.ISO_8859_1);
        int n = Math.min(bytes.length, 32);
        System.arraycopy(bytes, 0, result, 0, n);
        System.arraycopy(PADDING, 0, result, n, 32 - n);
        return result;
    }

    // Algorithm 3.
    private byte[] computeOwnerValue(byte[] owner, byte[] user) {
        byte[] hash = Encryptor.md5(owner);
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                hash = Encryptor.md5(slice(hash, keyLength));
            }
        }
        byte[] rc4Key = slice(hash, keyLength);
        return rc4Rounds(rc4Key, user);
    }

    // Algorithm 2.
    private byte[] computeKey(byte[] user, byte[] fileId) {
        byte[] data = new byte[32 + 32 + 4 + fileId.length];
        System.arraycopy(user, 0, data, 0, 32);
        System.arraycopy(ownerValue, 0, data, 32, 32);
        data[64] = (byte) permissions;
        data[65] = (byte) (permissions >> 8);
        data[66] = (byte) (permissions >> 16);
        data[67] = (byte) (permissions >> 24);
        System.arraycopy(fileId, 0, data, 68, fileId.length);
        byte[] hash = Encryptor.md5(data);
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                hash = Encryptor.md5(slice(hash, keyLength));
            }
        }
        return slice(hash, keyLength);
    }

    // Algorithms 4 and 5.
    private byte[] computeUserValue(byte[] fileId) {
        if (revision == 2) {
            return Encryptor.rc4(key, PADDING);
        }
        byte[] data = new byte[32 + fileId.length];
        System.arraycopy(PADDING, 0, data, 0, 32);
        System.arraycopy(fileId, 0, data, 32, fileId.length);
        byte[] result = new byte[32];
        System.arraycopy(rc4Rounds(key, Encryptor.md5(data)), 0, result, 0, 16);
        return result;
    }

    /**
     * RC4 with the key, then for revision 3 nineteen more passes with each key byte XOR-ed with the
     * pass number.
     */
    private byte[] rc4Rounds(byte[] rc4Key, byte[] data) {
        byte[] result = Encryptor.rc4(rc4Key, data);
        if (revision >= 3) {
            byte[] k = new byte[rc4Key.length];
            for (int i = 1; i <= 19; i++) {
                for (int j = 0; j < k.length; j++) {
                    k[j] = (byte) (rc4Key[j] ^ i);
                }
                result = Encryptor.rc4(k, result);
            }
        }
        return result;
    }

    private static byte[] slice(byte[] data, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, 0, result, 0, length);
        return result;
    }
}

package com.aspose.page.internal.hashing;

import com.aspose.page.internal.runtime.ExceptionBase;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Computes the MD5 digest of byte data, for keys that identify equal data.
 */
public class ByteHasher {

    public byte[] computeHash(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (GeneralSecurityException e) {
            throw new ExceptionBase("MD5 is not available.", e);
        }
    }
}

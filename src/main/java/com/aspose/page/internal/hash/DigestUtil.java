package com.aspose.page.internal.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Content digests of byte data.
 */
public final class DigestUtil
{
    private DigestUtil()
    {
    }

    /**
     * Returns the MD5 digest of the data as a lower-case hexadecimal string, so that equal data
     * gives equal (and equally hashed) results.
     */
    public static String digest(byte[] data)
    {
        try
        {
            byte[] hash = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash)
            {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}

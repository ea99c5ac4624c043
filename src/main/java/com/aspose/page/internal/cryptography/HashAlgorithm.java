package com.aspose.page.internal.cryptography;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A cryptographic hash function over byte data (the .NET HashAlgorithm); create() gives the
 * default algorithm, SHA-1.
 */
public class HashAlgorithm
{
    private MessageDigest digest;

    protected HashAlgorithm(String algorithm)
    {
        try
        {
            this.digest = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Creates the default hash algorithm (SHA-1).
     */
    public static HashAlgorithm create()
    {
        return new HashAlgorithm("SHA-1");
    }

    /**
     * Computes the hash of the data.
     */
    public byte[] computeHash(byte[] buffer)
    {
        if (digest == null)
        {
            throw new IllegalStateException("The hash algorithm is cleared.");
        }
        digest.reset();
        return digest.digest(buffer);
    }

    /**
     * Releases the algorithm; it cannot be used afterwards.
     */
    public void clear()
    {
        digest = null;
    }
}

/*
 * Verifies a signature fixed at construction. The encoded signature is decoded once through
 * EcDsaVerifier.parseSignature, so malformed input fails with InvalidSignatureException before any
 * data is hashed. Data is then written through getOutputStream, and isVerified finishes the digest
 * and checks the stored integers against it.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.InvalidSignatureException;
import com.aspose.page.internal.crypto.OutputVerifier;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.UpdateStream;
import com.aspose.page.internal.engine.Digest;
import com.aspose.page.internal.engine.DsaSigner;
import com.aspose.page.internal.io.DigestUpdateStream;

import java.io.IOException;
import java.math.BigInteger;

class EcDsaVerifierWrapper<T extends Parameters>
        implements OutputVerifier<T>
{
    private final DsaSigner key;
    private final Digest digest;
    private final T params;
    private final boolean littleEndian;
    private final BigInteger[] signature;

    EcDsaVerifierWrapper(DsaSigner key, Digest digest, T params,
                         byte[] encSignature)
            throws InvalidSignatureException
    {
        this(key, digest, params, encSignature, false);
    }

    EcDsaVerifierWrapper(DsaSigner key, Digest digest, T params, byte[] encSignature, boolean littleEndian)
            throws InvalidSignatureException
    {
        this.key = key;
        this.digest = digest;
        this.params = params;
        // The same flag selects byte reversal of EcGostSigner signatures during parsing.
        this.littleEndian = littleEndian;

        try
        {
            this.signature = EcDsaVerifier.parseSignature(key, encSignature, littleEndian);
        }
        catch (IOException e)
        {
            throw new InvalidSignatureException("Unable to process signature: " + e.getMessage(), e);
        }
    }

    @Override
    public T getParameters()
    {
        return params;
    }

    @Override
    public UpdateStream getOutputStream()
    {
        return new DigestUpdateStream(digest);
    }

    @Override
    public boolean isVerified()
    {
        // Finishes the shared digest and checks that hash against signature[0] and signature[1],
        // decoded at construction.
        byte[] hash = new byte[digest.getDigestSize()];

        digest.doFinal(hash, 0);

        return this.key.verifySignature(hash, signature[0], signature[1]);
    }
}

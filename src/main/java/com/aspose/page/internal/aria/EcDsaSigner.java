/*
 * Signs data by hashing it through an update stream, handing the hash to a DSA-style signer and
 * encoding the resulting pair of integers. Callers write data through getOutputStream and then
 * call getSignature, which finishes the shared digest. The pair is encoded in one of three layouts
 * chosen by the signer's class: fixed-width halves for Gost3410Signer and ElGamalSigner, an OCTET
 * STRING for EcGostSigner, and a DER SEQUENCE of two INTEGERs otherwise. A SecureRandom must be
 * attached through withRandom first, unless the parameters name the deterministic algorithm.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.asn1.AsnInteger;
import com.aspose.page.internal.asn1.DerOctetString;
import com.aspose.page.internal.asn1.DerSequence;
import com.aspose.page.internal.asn1.EncodableVector;
import com.aspose.page.internal.crypto.InvalidStateException;
import com.aspose.page.internal.crypto.OutputSigner;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.SignatureCreationException;
import com.aspose.page.internal.crypto.UpdateStream;
import com.aspose.page.internal.engine.Digest;
import com.aspose.page.internal.engine.DsaSigner;
import com.aspose.page.internal.io.DigestUpdateStream;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

class EcDsaSigner<T extends Parameters> implements OutputSigner
{
    private final DsaSigner key;
    private final Digest digest;
    private final T params;
    private final KeyInitializer initializer;
    /**
     * True once a SecureRandom has been attached through withRandom; the flag is final, so
     * attaching returns a new signer.
     */
    private final boolean initialized;
    /**
     * Only affects the EcGostSigner layout, where the combined buffer is byte-reversed as a whole.
     */
    private final boolean littleEndian;

    EcDsaSigner(DsaSigner key, Digest digest, T params, KeyInitializer initializer)
    {
        this(false, key, digest, params, initializer, false);
    }

    EcDsaSigner(DsaSigner key, Digest digest, T params, KeyInitializer initializer, boolean littleEndian)
    {
        this(false, key, digest, params, initializer, littleEndian);
    }

    EcDsaSigner(boolean initialized, DsaSigner key, Digest digest, T params, KeyInitializer initializer,
                boolean littleEndian)
    {
        this.initialized = initialized;
        this.key = key;
        this.digest = digest;
        this.params = params;
        this.initializer = initializer;
        this.littleEndian = littleEndian;
    }

    @Override
    public T getParameters()
    {
        return params;
    }

    @Override
    public UpdateStream getOutputStream()
    {
        if (!initialized)
        {
            // Without an attached SecureRandom only the deterministic algorithm may be used.
            if (!(params.getAlgorithm().equals(SignerPolicy.deterministic.getAlgorithm())))
            {
                throw new InvalidStateException("Signer requires a SecureRandom to be attached before use");
            }
            // On the deterministic path the key is initialized with a null SecureRandom each time
            // a stream is requested.
            initializer.initialize(key, null);
        }

        // Each call wraps the same digest, so data written through any returned stream feeds one
        // running hash.
        return new DigestUpdateStream(digest);
    }

    @Override
    public byte[] getSignature()
        throws SignatureCreationException
    {
        // The digest is finished into a buffer of its own output size, and that hash, not the raw
        // data, is what gets signed.
        byte[] b = new byte[digest.getDigestSize()];

        digest.doFinal(b, 0);

        try
        {
            // Any failure from signing or encoding, including the IOException from DER encoding,
            // is rethrown as SignatureCreationException with the cause attached.
            return encodeSignature(this.key.generateSignature(b));
        }
        catch (Exception e)
        {
            throw new SignatureCreationException("Unable to create signature: " + e.getMessage(), e);
        }
    }

    @Override
    public int getSignature(byte[] bytes, int i)
        throws SignatureCreationException
    {
        // bytes must have room for the whole encoding starting at i, otherwise System.arraycopy
        // throws IndexOutOfBoundsException after the signature has been computed.
        byte[] ref = getSignature();

        System.arraycopy(ref, 0, bytes, i, ref.length);

        return ref.length;
    }

    private byte[] encodeSignature(BigInteger[] rs)
        throws IOException
    {
        if (key instanceof Gost3410Signer || key instanceof ElGamalSigner)
        {
            // Fixed-width concatenation: s in the first half, r in the second, leading zero bytes dropped.
            byte[] r = rs[0].toByteArray();
            byte[] s = rs[1].toByteArray();
            byte[] out;
            int offset;

            // Values of at most 256 bits fit the 64-byte layout of two 32-byte halves. Anything
            // longer gets 128 bytes with 64-byte halves.
            if (rs[0].bitLength() <= 256 && rs[1].bitLength() <= 256)
            {
                offset = 32;
                out = new byte[64];
            }
            else
            {
                offset = 64;
                out = new byte[128];
            }

            // toByteArray adds a zero sign byte when the top bit is set, so a 256-bit s arrives as
            // 33 bytes starting with 0; skipping that byte copies 32 bytes that end exactly at
            // offset.
            if (s[0] != 0)
            {
                System.arraycopy(s, 0, out, offset - s.length, s.length);
            }
            else
            {
                System.arraycopy(s, 1, out, offset - (s.length - 1), s.length - 1);
            }

            // r is right-aligned to end at the last byte of out, filling the second half; a
            // 31-byte r leaves one zero pad byte at the start of that half.
            if (r[0] != 0)
            {
                System.arraycopy(r, 0, out, out.length - r.length, r.length);
            }
            else
            {
                System.arraycopy(r, 1, out, out.length - (r.length - 1), r.length - 1);
            }

            return out;
        }
        else if (key instanceof EcGostSigner)
        {
            byte[] r = rs[0].toByteArray();
            byte[] s = rs[1].toByteArray();

            // Both halves take the length of the longer encoding; for example a 32-byte r and a
            // 33-byte s give a 66-byte buffer with s in bytes 0 to 32 and r in bytes 34 to 65, and
            // sign bytes are kept here.
            byte[] tmp = new byte[r.length > s.length ? r.length * 2 : s.length * 2];

            System.arraycopy(s, 0, tmp, tmp.length / 2 - s.length, s.length);
            System.arraycopy(r, 0, tmp, tmp.length - r.length, r.length);

            if (littleEndian)
            {
                ArrayReverser.reverse(tmp);
            }

            return new DerOctetString(tmp).getEncoded();
        }
        else
        {
            // Default layout: SEQUENCE { INTEGER rs[0], INTEGER rs[1] }, the shape
            // EcDsaVerifier.parseSignature checks for.
            EncodableVector ref = new EncodableVector();

            ref.add(new AsnInteger(rs[0]));
            ref.add(new AsnInteger(rs[1]));

            return new DerSequence(ref).getEncoded("DER");
        }
    }

    /**
     * The key is initialized with the given randomness before the copy is made, and the copy
     * shares key, digest, parameters and initializer with this signer.
     */
    public EcDsaSigner<T> withRandom(SecureRandom secureRandom)
    {
        initializer.initialize(key, secureRandom);

        return new EcDsaSigner<T>(true, key, digest, params, initializer, littleEndian);
    }

    @Override
    public OutputSigner withSecureRandom(SecureRandom secureRandom)
    {
        return withRandom(secureRandom);
    }

    @Override
    public Object attachSecureRandom(SecureRandom secureRandom)
    {
        return withRandom(secureRandom);
    }

    /**
     * Prepares the DSA signer for use, given either a SecureRandom or null on the deterministic
     * path.
     */
    interface KeyInitializer
    {
        void initialize(DsaSigner key, SecureRandom secureRandom);
    }

}

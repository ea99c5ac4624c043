/*
 * Verifies a signature by hashing data written through getOutputStream and checking that hash
 * against the two integers decoded from the encoded signature. parseSignature reads back the three
 * layouts EcDsaSigner writes, choosing one by the signer's class, and EcDsaVerifierWrapper calls
 * it too. Decoding problems surface as IOException inside parsing and as InvalidSignatureException
 * from isVerified.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.asn1.AsnInteger;
import com.aspose.page.internal.asn1.AsnPrimitive;
import com.aspose.page.internal.asn1.AsnSequence;
import com.aspose.page.internal.asn1.OctetString;
import com.aspose.page.internal.crypto.InvalidSignatureException;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.SignatureVerifier;
import com.aspose.page.internal.crypto.UpdateStream;
import com.aspose.page.internal.engine.Digest;
import com.aspose.page.internal.engine.DsaSigner;
import com.aspose.page.internal.io.DigestUpdateStream;
import com.aspose.page.internal.util.ArrayUtil;

import java.io.IOException;
import java.math.BigInteger;

class EcDsaVerifier<T extends Parameters>
        implements SignatureVerifier<T>
{
    private final DsaSigner key;
    private final Digest digest;
    private final T params;
    /**
     * When true, the EcGostSigner octet string content is byte-reversed before it is split.
     */
    private final boolean reverse;

    EcDsaVerifier(DsaSigner key, Digest digest, T params)
    {
        this(key, digest, params, false);
    }

    EcDsaVerifier(DsaSigner key, Digest digest, T params, boolean reverse)
    {
        this.key = key;
        this.digest = digest;
        this.params = params;
        this.reverse = reverse;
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
    public boolean isVerified(byte[] encSignature)
            throws InvalidSignatureException
    {
        try
        {
            // Parsing comes before doFinal, so a malformed signature throws before the digest is
            // finished.
            BigInteger[] sig = parseSignature(this.key, encSignature, reverse);
            byte[] hash = new byte[digest.getDigestSize()];

            digest.doFinal(hash, 0);

            return this.key.verifySignature(hash, sig[0], sig[1]);
        }
        catch (IOException e)
        {
            throw new InvalidSignatureException("Unable to process signature: " + e.getMessage(), e);
        }
    }

    /**
     * Decodes an encoded signature into its two integer components.
     */
    static BigInteger[] parseSignature(DsaSigner key, byte[] encSignature, boolean reverse)
            throws IOException
    {
        BigInteger[] sig = new BigInteger[2];

        if (key instanceof Gost3410Signer || key instanceof ElGamalSigner)
        {
            // Only the two fixed widths written by EcDsaSigner are accepted: 64 bytes for 32-byte
            // halves, 128 bytes for 64-byte halves.
            if (encSignature.length != 64 && encSignature.length != 128)
            {
                throw new IOException("malformed signature");
            }

            byte[] s = new byte[encSignature.length / 2];
            byte[] r = new byte[encSignature.length / 2];

            System.arraycopy(encSignature, 0, r, 0, r.length);
            System.arraycopy(encSignature, r.length, s, 0, s.length);

            // sig[0] comes from the second half and sig[1] from the first, matching the signer,
            // which writes rs[1] first and rs[0] last; the positive signum stops a set top bit
            // from reading as negative.
            sig[0] = new BigInteger(1, s);
            sig[1] = new BigInteger(1, r);
        }
        else if (key instanceof EcGostSigner)
        {
            // Input that is not an OCTET STRING is a malformed signature.
            Object octets = OctetString.fromByteArray(encSignature);
            if (!(octets instanceof OctetString))
            {
                throw new IOException("malformed signature");
            }
            byte[] sValues = ((OctetString)octets).getOctets();

            byte[] r = new byte[sValues.length / 2];
            byte[] s = new byte[sValues.length / 2];

            // The whole content is reversed before splitting, undoing the reversal the signer
            // applies to the combined buffer.
            if (reverse)
            {
                ArrayReverser.reverse(sValues);
            }

            System.arraycopy(sValues, 0, r, 0, sValues.length / 2);
            System.arraycopy(sValues, sValues.length / 2, s, 0, sValues.length / 2);

            sig = new BigInteger[2];
            // As in the fixed-width branch, the second half becomes sig[0].
            sig[0] = new BigInteger(1, s);
            sig[1] = new BigInteger(1, r);
        }
        else
        {
            Object obj = AsnPrimitive.fromByteArray(encSignature);
            if (!(obj instanceof AsnSequence))
            {
                throw new IOException("malformed signature");
            }
            AsnSequence ref = (AsnSequence)obj;
            // A sequence with fewer or more than two elements cannot hold the two signature
            // integers.
            if (ref.size() != 2)
            {
                throw new IOException("malformed signature");
            }
            // Reject encodings that do not round-trip to the same DER bytes.
            if (!ArrayUtil.areEqual(encSignature, ref.getEncoded("DER")))
            {
                throw new IOException("malformed signature");
            }

            try
            {
                // Elements that are not INTEGERs raise IllegalArgumentException or
                // ClassCastException, which are reported as a malformed signature.
                sig[0] = AsnInteger.getInstance(ref.getObjectAt(0))
                        .getValue();
                sig[1] = AsnInteger.getInstance(ref.getObjectAt(1))
                        .getValue();
            }
            catch (IllegalArgumentException | ClassCastException e)
            {
                throw new IOException("malformed signature", e);
            }
        }

        return sig;
    }
}

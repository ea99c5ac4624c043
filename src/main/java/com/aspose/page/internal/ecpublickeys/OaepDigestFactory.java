/*
 * Turns a cipher padding algorithm and an optional JCA spec into padding parameters, with the
 * branch chosen by CryptoMode.isRestricted(). In restricted mode, OAEP is handled by
 * CipherProvider.access$200, and every other algorithm gets RestrictedPaddings.PLAIN. Otherwise
 * the OAEP spec's digest names are looked up in DigestLookup.byName and applied to Paddings.OAEP.
 * PLAIN maps to Paddings.PLAIN, and anything else falls back to Paddings.DEFAULT.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.crypto.CryptoMode;
import com.aspose.page.internal.aria.Paddings;
import com.aspose.page.internal.kdf.RestrictedPaddings;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

class OaepDigestFactory
    implements ParametersCreatorFactory
{
    final CipherProvider$21 source;

    OaepDigestFactory(CipherProvider$21 source)
    {
        this.source = source;
    }

    @Override
    public ParametersCreator createEngine(final com.aspose.page.internal.crypto.CipherParameters algorithm)
    {
        return new ParametersCreator()
        {

            @Override
            public com.aspose.page.internal.crypto.CipherParameters createParameters(boolean forEncryption, AlgorithmParameterSpec algorithmSpec, SecureRandom random)
            {
                // The mode is checked on every call, so the result can change if the restricted
                // state changes between calls.
                if (CryptoMode.isRestricted())
                {
                    // The algorithms are compared by reference (==), so only the identical
                    // algorithm object returned by RestrictedPaddings.OAEP matches.
                    if (algorithm.getAlgorithm() == RestrictedPaddings.OAEP.getAlgorithm())
                    {
                        // The cast assumes an OAEPParameterSpec; any other spec type throws
                        // ClassCastException here.
                        return CipherProvider.access$200((OAEPParameterSpec)algorithmSpec);
                    }
                    else
                    {
                        return RestrictedPaddings.PLAIN;
                    }
                }
                else
                {
                    if (algorithm.getAlgorithm() == Paddings.OAEP.getAlgorithm())
                    {
                        OAEPParameterSpec oaepSpec = (OAEPParameterSpec)algorithmSpec;

                        // The spec is not null-checked, so a null spec fails at this call with a
                        // NullPointerException. For example, OAEPParameterSpec.DEFAULT names SHA-1
                        // both here and for MGF1.
                        com.aspose.page.internal.crypto.DigestAlgorithm engineDigest = DigestLookup.byName.get((oaepSpec).getDigestAlgorithm());

                        // MGF parameters must be an MGF1ParameterSpec, and the source must be
                        // PSource.PSpecified, or the casts throw ClassCastException.
                        MGF1ParameterSpec mgf1 = (MGF1ParameterSpec)(oaepSpec).getMGFParameters();

                        com.aspose.page.internal.crypto.DigestAlgorithm mgf1Digest = DigestLookup.byName.get(mgf1.getDigestAlgorithm());

                        return Paddings.OAEP.withDigest(engineDigest).withMgfDigest(mgf1Digest).withEncodingParams(((PSource.PSpecified)(oaepSpec).getPSource()).getValue());
                    }
                    else if (algorithm.getAlgorithm() == Paddings.PLAIN.getAlgorithm())
                    {
                        return Paddings.PLAIN;
                    }
                    // Any algorithm other than OAEP or PLAIN gets the default padding rather than
                    // an error.
                    return Paddings.DEFAULT;
                }
            }
        };
    }
}

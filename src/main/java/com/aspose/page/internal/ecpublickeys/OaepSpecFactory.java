/*
 * Creators from this factory build unrestricted OAEP parameters from an optional
 * OAEPParameterSpec, ignoring the algorithm passed to createEngine. A null spec gives
 * Paddings.OAEP unchanged. Otherwise the spec's digest and MGF1 digest names go through
 * DigestLookup.byName, and the label value is applied to a copy chain of Paddings.OAEP.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.aria.Paddings;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

class OaepSpecFactory
    implements ParametersCreatorFactory
{
    final CipherProvider$28 source;

    OaepSpecFactory(CipherProvider$28 source)
    {
        this.source = source;
    }

    @Override
    public ParametersCreator createEngine(final com.aspose.page.internal.crypto.CipherParameters algorithm)
    {
        return new ParametersCreator()
        {

            @Override
            public com.aspose.page.internal.crypto.CipherParameters createParameters(boolean forEncryptio, final AlgorithmParameterSpec algorithmSpec, SecureRandom random)
                throws InvalidAlgorithmParameterException
            {
                // A missing spec means "use the defaults", not an error.
                if (algorithmSpec == null)
                {
                    return Paddings.OAEP;
                }

                // This type check turns a wrong spec type into a checked exception before any cast
                // is attempted.
                if (!(algorithmSpec instanceof OAEPParameterSpec))
                {
                    throw new InvalidAlgorithmParameterException("OAEP can only accept OAEPParameterSpec");
                }

                OAEPParameterSpec oaepSpec = (OAEPParameterSpec)algorithmSpec;

                com.aspose.page.internal.crypto.DigestAlgorithm digest = DigestLookup.byName.get(oaepSpec.getDigestAlgorithm());

                // Only the outer spec type is checked; a non-MGF1 MGF spec still throws
                // ClassCastException here.
                MGF1ParameterSpec mgf1Spec = (MGF1ParameterSpec)oaepSpec.getMGFParameters();

                com.aspose.page.internal.crypto.DigestAlgorithm mgf1Digest = DigestLookup.byName.get(mgf1Spec.getDigestAlgorithm());

                // The PSource must be PSpecified, otherwise the cast throws ClassCastException.
                // The digest, MGF digest and label are applied in that order.
                return Paddings.OAEP.withDigest(digest).withMgfDigest(mgf1Digest).withEncodingParams(((PSource.PSpecified)oaepSpec.getPSource()).getValue());
            }
        };
    }
}

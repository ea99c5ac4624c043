/*
 * Creators from this factory build restricted-mode OAEP parameters, ignoring the algorithm passed
 * to createEngine. A null spec yields RestrictedPaddings.OAEP as is, and any other spec is passed
 * to CipherProvider.access$200.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.kdf.RestrictedPaddings;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.OAEPParameterSpec;

class OaepFallbackFactory
    implements ParametersCreatorFactory
{
    final CipherProvider$28 source;

    OaepFallbackFactory(CipherProvider$28 source)
    {
        this.source = source;
    }

    @Override
    public ParametersCreator createEngine(final com.aspose.page.internal.crypto.CipherParameters algorithm)
    {
        return new ParametersCreator()
        {

            @Override
            public com.aspose.page.internal.crypto.CipherParameters createParameters(boolean forEncryptio, AlgorithmParameterSpec algorithmSpec, SecureRandom random)
            {
                if (algorithmSpec == null)
                {
                    return RestrictedPaddings.OAEP;
                }
                else
                {
                    // Only OAEPParameterSpec is accepted; any other spec type throws
                    // ClassCastException rather than InvalidAlgorithmParameterException.
                    return CipherProvider.access$200((OAEPParameterSpec)algorithmSpec);
                }
            }
        };
    }
}

/*
 * Parameters-creator factory whose creators always return Paddings.PLAIN. They ignore the
 * algorithm passed to createEngine, the direction flag, the parameter spec and the random source.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.aria.Paddings;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

class DefaultParamsFactory
    implements ParametersCreatorFactory
{
    final CipherProvider$27 source;

    DefaultParamsFactory(CipherProvider$27 source)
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
                // The result is the same for every call, so a null or unrelated spec raises no
                // error here.
                return Paddings.PLAIN;
            }
        };
    }
}

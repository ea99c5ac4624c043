/*
 * Engine factory that holds one base SymmetricCipher.Parameters object. It returns that object as
 * the default, or adapts it to a spec when initialising. initEngine and getDefaultEngine simply
 * delegate to selectParameters and getParameters; the direction flag and the random source are
 * never consulted.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.crypto.EngineParameters;
import com.aspose.page.internal.kdf.SymmetricCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

class ParameterHolder<T extends SymmetricCipher.Parameters>
    implements CipherEngineFactory
{
    /**
     * The base parameters, returned as they are when no IV or AEAD spec is supplied.
     */
    private final SymmetricCipher.Parameters params;

    ParameterHolder(SymmetricCipher.Parameters params)
    {
        this.params = params;
    }

    public SymmetricCipher.Parameters getParameters()
    {
        return params;
    }

    public SymmetricCipher.Parameters selectParameters(boolean forEncryption, AlgorithmParameterSpec spec, SecureRandom random)
        throws InvalidAlgorithmParameterException
    {
        // instanceof is false for null, so a null spec falls through to the final branch and
        // returns the base parameters.
        if (spec instanceof IvParameterSpec)
        {
            // The raw IV bytes from the spec are applied to the base parameters.
            return params.withIv(((IvParameterSpec)spec).getIV());
        }
        else if (spec instanceof com.aspose.page.internal.spec.AeadParameterSpec)
        {
            com.aspose.page.internal.spec.AeadParameterSpec aeadSpec = (com.aspose.page.internal.spec.AeadParameterSpec)spec;

            // AEAD specs set the MAC size first, then use the nonce as the IV on the result.
            return params.withMacSize(aeadSpec.getMacSize()).withIv(aeadSpec.getNonce());
        }
        else
        {
            // Any other spec type is accepted silently and leaves the base parameters unchanged.
            return params;
        }
    }

    @Override
    public EngineParameters initEngine(boolean forEncryption, AlgorithmParameterSpec spec, SecureRandom random)
        throws InvalidAlgorithmParameterException
    {
        return selectParameters(forEncryption, spec, random);
    }

    @Override
    public EngineParameters getDefaultEngine()
    {
        return getParameters();
    }
}

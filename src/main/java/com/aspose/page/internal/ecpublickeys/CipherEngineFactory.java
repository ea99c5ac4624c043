/*
 * Interface for producing engine parameters of type T. An implementation returns either a fixed
 * default or parameters built from a direction flag, a JCA parameter spec and a random source.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.crypto.EngineParameters;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

interface CipherEngineFactory<T extends EngineParameters>
{
    T getDefaultEngine();

    /**
     * A spec this engine cannot use is reported as InvalidAlgorithmParameterException rather than
     * as a runtime error.
     */
    T initEngine(boolean forEncryption, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException;
}

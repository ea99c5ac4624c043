/*
 * Defines the AES mode parameter constants and the factories that turn a key plus those parameters
 * into buffered ciphers, AEAD ciphers, key wrappers and new keys. Each constant pairs the AES
 * provider name with one mode. Each factory first passes the key through buildAesParameters, which
 * rejects keys that are not 128, 192 or 256 bits. It then fetches the AES engine for the provider
 * and hands key, engine and parameters to AesEngineFactory. The parameter classes produce a new
 * instance with a given algorithm and IV through createParameters or createMode.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.aead.AeadCipher;
import com.aspose.page.internal.crypto.IllegalKeyException;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.crypto.SymmetricKey;
import com.aspose.page.internal.crypto.SymmetricSecretKey;
import com.aspose.page.internal.engine.BufferedCipher;
import com.aspose.page.internal.engine.KeyParameter;
import com.aspose.page.internal.engine.Wrapper;
import com.aspose.page.internal.symmetric.Aes;

import java.security.SecureRandom;

public final class AesModes
{
    /**
     * Shared AES provider; its name is also the algorithm name given to every mode constant below.
     */
    public static final Provider aes = Aes.provider;

    /**
     * The default parameter sets carry no IV (null); OCB and EAX also get a MAC size computed by
     * AesUtil.getMacSize from the algorithm and 128.
     */
    public static final AesOpenPgpCfbParameters openPgpCfb = new AesOpenPgpCfbParameters(new AesAlgorithm(Aes.provider.getName(), AesMode.OpenPGPCFB));
    public static final AesAeadMode ocb = new AesAeadMode(new AesAlgorithm(Aes.provider.getName(), AesMode.OCB));
    public static final AesAeadMode eax = new AesAeadMode(new AesAlgorithm(Aes.provider.getName(), AesMode.EAX));
    public static final AesRfc3211WrapParameters rfc3211Wrap = new AesRfc3211WrapParameters(new AesAlgorithm(Aes.provider.getName(), AesMode.RFC3211_WRAP));

    /**
     * Holds constants and nested classes only, so it is never instantiated.
     */
    private AesModes()
    {

    }

    /**
     * Extracts the raw key parameter from a SymmetricKey and checks its size; for example a
     * 192-bit key passes, while a 160-bit key throws IllegalKeyException before any engine is
     * created.
     */
    private static KeyParameter buildAesParameters(SymmetricKey keyParameters, Provider provider)
    {
        KeyParameter params = AesKeyHelper.getKeyParameter(keyParameters);
        int bitLen = params.getBitLength();

        if (bitLen != 128 && bitLen != 192 && bitLen != 256)
        {
            throw new IllegalKeyException("AES key must be of length 128, 192, or 256");
        }

        // The length check runs first, so validateKey only sees keys of an allowed size; it checks
        // the key against the AES provider and the provider passed in.
        AesUtil.validateKey(params, Aes.provider, provider);

        return params;
    }

    /**
     * Generates keys for the algorithm carried by a parameter spec; the spec's algorithm must be
     * an AesAlgorithm, otherwise the constructor throws ClassCastException.
     */
    public static final class AesKeyGenerator
        extends AesKeyGeneratorBase
    {
        private final AesAlgorithm aesKey;
        private final Aes.KeyGenerator keyGenerator;

        public AesKeyGenerator(AesParameterSpec paramSpec, int i,
                               SecureRandom secureRandom)
        {
            aesKey = (AesAlgorithm)paramSpec.getAlgorithm();
            // i and secureRandom are passed straight to the AES key generator, which supplies the
            // raw key bytes.
            keyGenerator = new Aes.KeyGenerator(i, secureRandom);
        }

        @Override
        public SymmetricKey generateKey()
        {
            // Only the raw bytes of the generated key are kept; they are rewrapped so that the
            // resulting key is tagged with the spec's algorithm and mode.
            return new SymmetricSecretKey(aesKey, keyGenerator.generateKey().getKeyBytes());
        }
    }

    /**
     * Parameters for the AEAD modes OCB and EAX: a 16-byte block, an optional IV and a MAC size in
     * bits.
     */
    public static final class AesAeadMode
        extends AesBlockMode
    {
        private AesAeadMode(AesAlgorithm aesAlgorithm, byte[] iv, int macSizeInBits)
        {
            super(aesAlgorithm, 16, iv, macSizeInBits);
        }

        AesAeadMode(AesAlgorithm aesAlgorithm)
        {
            // Starts with no IV; a configured instance comes from createMode.
            this(aesAlgorithm, null, AesUtil.getMacSize(aesAlgorithm, 128));
        }

        protected AesAeadMode withParams(AesAlgorithm algorithm, byte[] iv, int macSizeInBits)
        {
            return new AesAeadMode(algorithm, iv, macSizeInBits);
        }

        @Override
        protected AesBlockMode createMode(AesAlgorithm algorithm, byte[] iv, int macSizeInBits)
        {
            // Returns a new instance instead of altering this one, so the shared constants ocb and
            // eax keep their defaults.
            return withParams(algorithm, iv, macSizeInBits);
        }
    }


    public static final class AesOpenPgpCfbParameters
        extends AesParametersBase
    {
        AesOpenPgpCfbParameters(AesAlgorithm aesAlgorithm)
        {
            this(aesAlgorithm, null);
        }

        /**
         * The mode checks the IV against a 16-byte block after the base constructor has stored it;
         * the default constructor passes null here.
         */
        private AesOpenPgpCfbParameters(AesAlgorithm aesAlgorithm, byte[] iv)
        {
            super(aesAlgorithm, 16, iv);

            ((AesMode)aesAlgorithm.getMode()).checkIv(iv, 16);
        }

        AesOpenPgpCfbParameters withKey(AesAlgorithm algorithm, byte[] iv)
        {
            return new AesOpenPgpCfbParameters(algorithm, iv);
        }

        @Override
        AesParameterSpec createParameters(AesAlgorithm algorithm, byte[] iv)
        {
            // Returns a new instance carrying the given algorithm and IV, leaving openPgpCfb as
            // built.
            return withKey(algorithm, iv);
        }
    }

    public static final class AesRfc3211WrapParameters
        extends AesParametersBase
    {
        AesRfc3211WrapParameters(AesAlgorithm aesAlgorithm)
        {
            this(aesAlgorithm, null);
        }

        /**
         * Same IV check as the OpenPGP CFB parameters, against 16-byte blocks.
         */
        private AesRfc3211WrapParameters(AesAlgorithm aesAlgorithm, byte[] iv)
        {
            super(aesAlgorithm, 16, iv);

            ((AesMode)aesAlgorithm.getMode()).checkIv(iv, 16);
        }

        AesRfc3211WrapParameters withKey(AesAlgorithm algorithm, byte[] iv)
        {
            return new AesRfc3211WrapParameters(algorithm, iv);
        }

        @Override
        AesParameterSpec createParameters(AesAlgorithm algorithm, byte[] iv)
        {
            return withKey(algorithm, iv);
        }
    }

    /**
     * Builds buffered OpenPGP CFB ciphers: the key is validated, then the AES engine and the
     * parameters go to AesEngineFactory.
     */
    public static final class AesOpenPgpCfbFactory
        extends AesOpenPgpCfbFactoryBase<AesOpenPgpCfbParameters>
    {
        @Override
        protected BufferedCipher createCipher(boolean forEncrypting, SymmetricKey key, AesOpenPgpCfbParameters params, SecureRandom random)
        {
            return AesEngineFactory.createCipher(forEncrypting, buildAesParameters(key, params.getAlgorithm()), AesEngineProvider.getEngine(Aes.provider), params, random);
        }
    }

    /**
     * Builds RFC 3211 key wrappers; forWrapping picks the direction.
     */
    public static final class AesRfc3211WrapFactory
        extends AbstractWrapperFactory<AesRfc3211WrapParameters, SymmetricKey>
    {
        @Override
        protected Wrapper createEngine(boolean forWrapping, SymmetricKey key, AesRfc3211WrapParameters params, SecureRandom random)
        {
            return AesEngineFactory.createWrapper(forWrapping, buildAesParameters(key, params.getAlgorithm()), AesEngineProvider.getEngine(Aes.provider), params, random);
        }
    }

    /**
     * Builds OCB or EAX ciphers; mode and MAC size come from the AesAeadMode passed in, and no
     * SecureRandom is taken.
     */
    public static final class AesAeadFactory
        extends AesAeadFactoryBase<AesAeadMode>
    {
        @Override
        protected AeadCipher createCipher(boolean forEncrypting, SymmetricKey key, AesAeadMode params)
        {
            return AesEngineFactory.createAeadCipher(forEncrypting, buildAesParameters(key, params.getAlgorithm()), AesEngineProvider.getEngine(Aes.provider), params);
        }
    }
}

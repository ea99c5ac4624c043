/*
 * Adapts GOST 3410 elliptic-curve keys to the generic EC signing engine. KeyPairGenerator drives
 * KeyPairGeneratorImpl with EC domain parameters taken from a KeyGenParams holder. It runs a
 * sign-then-verify self test on each new pair, then rewraps the raw EC values as GOST3410 key
 * objects tagged with the provider. Gost3410Factory works the other way: it unwraps GOST3410 keys
 * into EC key parameters and builds a digest from the Gost3410Params digest algorithm. It then
 * hands a Gost3410Signer, set up for verifying or signing, to a verifier or signer wrapper.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.core.CipherKeyPair;
import com.aspose.page.internal.core.Digest;
import com.aspose.page.internal.core.Dsa;
import com.aspose.page.internal.crypto.Agreement;
import com.aspose.page.internal.crypto.AgreementWithRandom;
import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.AsymmetricPublicKey;
import com.aspose.page.internal.crypto.DigestAlgorithm;
import com.aspose.page.internal.crypto.InvalidSignatureException;
import com.aspose.page.internal.crypto.OutputVerifier;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.crypto.Verifier;
import com.aspose.page.internal.ecparams.ECKeyDomainParameters;
import com.aspose.page.internal.ecparams.ECNamedKeyDomainParameters;
import com.aspose.page.internal.ecparams.ECPrivateKeyParameters;
import com.aspose.page.internal.ecparams.ECPublicKeyParameters;
import com.aspose.page.internal.ecparams.ParametersWithRandom;
import com.aspose.page.internal.encoders.Hex;
import com.aspose.page.internal.keys.AsymmetricKeyPair;
import com.aspose.page.internal.keys.DomainParametersHolder;
import com.aspose.page.internal.keys.ECDomainParameters;
import com.aspose.page.internal.keys.ECNamedDomainParameters;
import com.aspose.page.internal.keys.GOST3410PrivateKeyParameters;
import com.aspose.page.internal.keys.GOST3410PublicKeyParameters;
import com.aspose.page.internal.util.ConsistencyTest;

import java.math.BigInteger;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.SecureRandom;

public final class Gost3410Support {

    /**
     * Algorithm descriptor passed to the super constructor of both parameter classes and to the
     * self test, so every parameter object built here reports the same algorithm.
     */
    public static final NamedAlgorithm spec
            = new NamedAlgorithm("ECGOST3410", Gost3410Support.AlgorithmType.ECGOST3410);

    /**
     * Shared default set, which uses the GOST digest through the no-argument constructor.
     */
    public static final Gost3410Support.Gost3410Params defaultParams = new Gost3410Support.Gost3410Params();

    private enum AlgorithmType {
        ECGOST3410
    }

    private Gost3410Support() {
    }

    /**
     * Keeps named-curve information when it is present: a named domain becomes a named key domain,
     * and any other domain becomes a plain key domain. Key generation and both key-unwrapping
     * paths use it, so keys from each path carry matching domain objects.
     */
    private static ECKeyDomainParameters toPublicParams(ECDomainParameters
                                              domainPars) {
        if (domainPars instanceof ECNamedDomainParameters)
            return new ECNamedKeyDomainParameters(
                    (ECNamedDomainParameters)domainPars);
        return new ECKeyDomainParameters(domainPars);
    }

    /**
     * Reads the private value and domain of the GOST key inside AccessController.doPrivileged and
     * returns them as EC private key parameters.
     */
    private static ECPrivateKeyParameters toPrivateParams(final GOST3410PrivateKeyParameters privKey) {
        return AccessController
                .doPrivileged(new PrivilegedAction<ECPrivateKeyParameters>() {
                    @Override
                    public ECPrivateKeyParameters run() {
                        return new ECPrivateKeyParameters(privKey.getPrivateValue(), toPublicParams((ECDomainParameters)privKey
                                .getDomain().getDomainParameters()));
                    }
                });
    }

    /**
     * Pairwise consistency check: signs a fixed digest with the generated
     * private key and verifies it with the matching public key.
     */
    private static void selfTest(CipherKeyPair keyPairDirect) {

        SelfTestExecutor
                .validate(
                        spec,
                        keyPairDirect,
                        new ConsistencyTest<CipherKeyPair>() {
                            @Override
                            public boolean hasTestPassed(CipherKeyPair
                                                            keyPair
                            ) {
                                // Fixed digest input; the same bytes are signed and then verified
                                // below, so the result depends only on the key pair.
                                byte[] digest = Hex.decode("576a1f885e342012" +
                                        "8c8a656097ba7d8bb4c6f1b1853348cf2ba976971dbdbefc");
                                Gost3410Signer signer = new Gost3410Signer();
                                // Signing uses the fixed TestRandom.DEFAULT source, so the check
                                // does not draw from the generator's SecureRandom.
                                signer.init(true, new ParametersWithRandom(keyPair
                                        .getPrivate(), TestRandom.DEFAULT));
                                BigInteger[] sig = signer.generateSignature(digest);
                                // Re-initializing the same signer in verify mode switches it from
                                // the private key to the public key of the pair.
                                signer.init(false, keyPair.getPublic());
                                signer.verifySignature(digest, sig[0], sig[1]);
                                // The result of this verification is the outcome of the
                                // consistency check; false marks the generated pair as failing.
                                return signer.verifySignature(digest, sig[0], sig[1]);
                            }
                        });
    }

    public static final class Gost3410Params
            extends BaseParameters {
        /**
         * Digest algorithm used to hash messages before signing or verifying; the factory turns it
         * into a Digest through DigestUtil.
         */
        private final DigestAlgorithm parameters;

        /**
         * Package-private, so outside code gets the GOST-digest set through defaultParams and
         * changes the digest only through withParameters.
         */
        Gost3410Params() {
            this(Digests.Algorithms.GOST_DIGEST);
        }

        private Gost3410Params(DigestAlgorithm parameters) {
            super(spec);

            this.parameters = parameters;
        }

        public DigestAlgorithm getParameters() {
            return parameters;
        }

        /**
         * Return a new parameters instance using the given digest algorithm.
         *
         * @param parameters the digest algorithm to use
         * @return a new set of parameters
         */
        public Gost3410Params withParameters(DigestAlgorithm parameters) {
            // The field is final, so changing the digest always yields a new object and leaves the
            // receiver, including defaultParams, unchanged.
            return new Gost3410Params(parameters);
        }
    }

    public static final class Gost3410Factory
            extends AbstractDigestFactory {
        /**
         * Casts the public key to GOST3410PublicKeyParameters, so any other key type fails with
         * ClassCastException. The signer is initialized for verification (false) with the key's
         * point and converted domain, then wrapped together with the digest and parameters.
         */
        public OutputVerifier<Gost3410Params> createVerifier(
                AsymmetricPublicKey publicKey, Gost3410Params parameters) {
            Dsa signer = new Gost3410Signer();
            Digest digest = DigestUtil.createDigest(parameters.getParameters());
            GOST3410PublicKeyParameters pubKey = (GOST3410PublicKeyParameters)publicKey;
            signer.init(
                    false,
                    new ECPublicKeyParameters(pubKey.getPublicPoint(), toPublicParams((ECDomainParameters)pubKey
                            .getDomain().getDomainParameters())));
            return new DsaOutputVerifier<>(signer, digest, parameters);
        }

        /**
         * Sets up the key in the same way as createVerifier, but here the signature is supplied up
         * front and handed to EcDsaVerifierWrapper along with the signer and digest.
         */
        public Verifier<Gost3410Params> createValidator(
                AsymmetricPublicKey publicKey,
                final Gost3410Params parameters, byte[] signature)
                throws InvalidSignatureException {
            Dsa signer = new Gost3410Signer();
            Digest digest = DigestUtil.createDigest(parameters.getParameters());
            GOST3410PublicKeyParameters pubKey = (GOST3410PublicKeyParameters)publicKey;
            signer.init(
                    false,
                    new ECPublicKeyParameters(pubKey.getPublicPoint(), toPublicParams((ECDomainParameters)pubKey
                            .getDomain().getDomainParameters())));
            return new EcDsaVerifierWrapper<>(signer, digest, parameters, signature);
        }

        /**
         * Generic overload; it casts to Gost3410Params, so other parameter types fail with
         * ClassCastException. The overloads below do the same.
         */
        @Override
        public Verifier createValidator(AsymmetricPublicKey arg0,
                          Parameters arg1, byte[] arg2) throws InvalidSignatureException {
            return this.createValidator(arg0,
                    (Gost3410Params)arg1, arg2);
        }

        @Override
        public OutputVerifier createVerifier(AsymmetricPublicKey arg0,
                                Parameters arg1) {
            return this.createVerifier(arg0,
                    (Gost3410Params)arg1);
        }

        @Override
        public Agreement createAgreement(
                AsymmetricPrivateKey privKey,
                Parameters parameters) {
            return this.createAgreement(privKey,
                    (Gost3410Params)parameters);
        }

        /**
         * Builds an EcDsaSigner over a Gost3410Signer. The private key is converted at once, but
         * the signer is initialized for signing (true) only inside the KeyInitializer, using
         * whatever SecureRandom that callback receives.
         */
        public AgreementWithRandom<Gost3410Params> createAgreement(
                AsymmetricPrivateKey privKey,
                final Gost3410Params parameters) {
            Gost3410Signer signer = new Gost3410Signer();
            Digest digest = DigestUtil.createDigest(parameters.getParameters());
            final ECPrivateKeyParameters key = toPrivateParams((GOST3410PrivateKeyParameters)privKey);
            return new EcDsaSigner<>(signer, digest, parameters,
                    new EcDsaSigner.KeyInitializer() {
                        @Override
                        public void initialize(Dsa
                                                           signing,
                                               SecureRandom random) {
                            signing.init(true, new ParametersWithRandom(key, random));
                        }
                    });
        }

    }

    public static final class KeyGenParams
            extends BaseParameters {
        /**
         * Curve domain holder; the generator converts it into key-generation parameters and also
         * stores it unchanged in each GOST key it returns.
         */
        private final DomainParametersHolder<ECDomainParameters> params;

        public KeyGenParams(DomainParametersHolder<ECDomainParameters> params) {
            super(spec);

            this.params = params;
        }

        public DomainParametersHolder<ECDomainParameters> getParams() {
            return params;
        }
    }

    public static final class KeyPairGenerator
            extends
            AbstractKeyPairFactory<Gost3410Support.KeyGenParams, GOST3410PublicKeyParameters, GOST3410PrivateKeyParameters> {
        /**
         * Initialized once in the constructor, so every call to newGenerator uses the same domain
         * and random source.
         */
        private final KeyPairGeneratorImpl generator = new KeyPairGeneratorImpl();

        private final DomainParametersHolder<ECDomainParameters> params;
        private final EcKeyGenerationParameters engine;

        public KeyPairGenerator(
                KeyGenParams parameters, SecureRandom random) {
            super(parameters);

            this.params = parameters.getParams();
            // KeyPairGeneratorImpl.init rejects a null random with IllegalArgumentException, so a
            // missing random source fails here, at construction, rather than at generation.
            this.engine = new EcKeyGenerationParameters(toPublicParams(params.getDomainParameters()), random);

            this.generator.init(engine);
        }

        @Override
        protected AsymmetricKeyPair<GOST3410PublicKeyParameters, GOST3410PrivateKeyParameters> newGenerator() {
            // The raw EC pair goes through selfTest before it is rewrapped, so a pair is returned
            // only after the consistency check has run on it.
            CipherKeyPair keyPairDirect = this.generator.generateKeyPair();
            selfTest(keyPairDirect);

            ECPublicKeyParameters publicKey = (ECPublicKeyParameters)keyPairDirect.getPublic();
            ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters)keyPairDirect.getPrivate();

            // The provider from KeyGenParams and the original domain holder, not the converted
            // domain, are stored in both GOST keys.
            Provider provider = ((Gost3410Support.KeyGenParams)this.getParameters()).getAlgorithm();

            return new AsymmetricKeyPair<>(
                    new GOST3410PublicKeyParameters(provider, params, publicKey.getPoint()),
                    new GOST3410PrivateKeyParameters(provider, params, privateKey.getValue()));
        }
    }
}

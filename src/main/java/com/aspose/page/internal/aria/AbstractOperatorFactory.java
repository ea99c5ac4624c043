/*
 * Base class for signature operator factories whose signers take a SecureRandom, for algorithms
 * that are not approved. Construction and each create method run the approved-only check before
 * delegating: createOperator goes to newOperator, createSigner to newSigner and createVerifier to
 * newVerifier. The untyped createOutputSigner from the interface is routed through createOperator.
 * It therefore gets the same check and returns a signer that can accept a random source.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.OutputVerifier;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.SignatureOperatorFactory;
import com.aspose.page.internal.crypto.AsymmetricPublicKey;
import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.InvalidSignatureException;
import com.aspose.page.internal.crypto.OutputSigner;
import com.aspose.page.internal.crypto.OutputSignerUsingSecureRandom;
import com.aspose.page.internal.crypto.OutputValidator;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractOperatorFactory<T extends Parameters> implements SignatureOperatorFactory<T> {
    AbstractOperatorFactory() {
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }

    /**
     * This is the typed entry point rather than an interface override; createOutputSigner below
     * funnels into it.
     */
    public final OutputSignerUsingSecureRandom<T> createOperator(AsymmetricPrivateKey identifier, T parameters) {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameters.getProvider());
        }
        return this.newOperator(identifier, parameters);
    }

    @Override
    public final OutputVerifier<T> createSigner(AsymmetricPublicKey key, T parameters) {
        // parameters.getProvider() is evaluated only on the refusal path, to tag the error with
        // the provider.
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameters.getProvider());
        }
        return newSigner(key, parameters);
    }

    @Override
    public final OutputValidator<T> createVerifier(AsymmetricPublicKey key, T parameters, byte[] signature) throws InvalidSignatureException {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameters.getProvider());
        }
        // The signature array is handed to the subclass unchanged.
        return newVerifier(key, parameters, signature);
    }

    protected abstract OutputSignerUsingSecureRandom<T> newOperator(AsymmetricPrivateKey identifier, T parameter);

    protected abstract OutputVerifier<T> newSigner(AsymmetricPublicKey key, T parameter);

    protected abstract OutputValidator<T> newVerifier(AsymmetricPublicKey key, T parameter, byte[] signature) throws InvalidSignatureException;

    @Override
    public OutputSigner createOutputSigner(AsymmetricPrivateKey identifier, Parameters parameters) {
        // The cast to T is unchecked because of erasure, so a mismatched Parameters type reaches
        // newOperator unchanged and any failure shows up there.
        return createOperator(identifier, (T)parameters);
    }
}

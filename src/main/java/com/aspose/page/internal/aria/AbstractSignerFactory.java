/*
 * Base class for message-recovery signature factories whose algorithms are not approved.
 * Construction and the three typed methods run the approved-only check and then delegate.
 * createEncryptor passes a private key to newEncryptor, createDecryptor passes a public key to
 * newDecryptor, and createKeyedDecryptor passes a public key and a byte array to
 * newKeyedDecryptor. The untyped interface methods createOutputSigner, createSigner and
 * createVerifier each cast their Parameters to T and forward to the matching typed method. Every
 * path therefore passes the same check and yields the message-recovery variant.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.OutputValidatorWithMessageRecovery;
import com.aspose.page.internal.crypto.OutputVerifier;
import com.aspose.page.internal.crypto.OutputVerifierWithMessageRecovery;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.SignatureWithMessageRecoveryOperatorFactory;
import com.aspose.page.internal.crypto.AsymmetricPublicKey;
import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.InvalidSignatureException;
import com.aspose.page.internal.crypto.OutputSigner;
import com.aspose.page.internal.crypto.OutputSignerWithMessageRecovery;
import com.aspose.page.internal.crypto.OutputValidator;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractSignerFactory<T extends Parameters> implements SignatureWithMessageRecoveryOperatorFactory<T> {
    AbstractSignerFactory() {
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }

    @Override
    public final OutputSignerWithMessageRecovery<T> createEncryptor(AsymmetricPrivateKey identifier, T parameter) {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            // The provider is read from parameter only here, to tag the error.
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameter.getProvider());
        } else {
            return this.newEncryptor(identifier, parameter);
        }
    }

    @Override
    public final OutputVerifierWithMessageRecovery<T> createDecryptor(AsymmetricPublicKey key, T parameter) {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameter.getProvider());
        } else {
            return this.newDecryptor(key, parameter);
        }
    }

    /**
     * This method is not an interface override. When reached through createVerifier below, the
     * byte array is the one given to that interface method.
     */
    public final OutputValidatorWithMessageRecovery<T> createKeyedDecryptor(AsymmetricPublicKey key, T parameters, byte[] sessionKey) throws InvalidSignatureException {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameters.getProvider());
        } else {
            // The array is passed to the subclass hook without copying or checks in this class.
            return this.newKeyedDecryptor(key, parameters, sessionKey);
        }
    }

    protected abstract OutputSignerWithMessageRecovery<T> newEncryptor(AsymmetricPrivateKey identifier, T parameter);

    protected abstract OutputVerifierWithMessageRecovery<T> newDecryptor(AsymmetricPublicKey key, T parameter);

    protected abstract OutputValidatorWithMessageRecovery<T> newKeyedDecryptor(AsymmetricPublicKey key, T parameters, byte[] sessionKey) throws InvalidSignatureException;

    @Override
    public OutputValidator createVerifier(AsymmetricPublicKey key, Parameters parameters, byte[] sessionKey) throws InvalidSignatureException {
        // The cast to T is unchecked at run time, so a wrong Parameters type passes through to
        // newKeyedDecryptor.
        return createKeyedDecryptor(key, (T) parameters, sessionKey);
    }

    @Override
    public OutputVerifier createSigner(AsymmetricPublicKey key, Parameters parameters) {
        // This returns an OutputVerifierWithMessageRecovery under the plainer OutputVerifier type.
        return createDecryptor(key, (T) parameters);
    }

    @Override
    public OutputSigner createOutputSigner(AsymmetricPrivateKey algIdentifier, Parameters parameters) {
        // Plain signer requests are routed to createEncryptor, so the result is an
        // OutputSignerWithMessageRecovery and passes the same mode check.
        return createEncryptor(algIdentifier, (T) parameters);
    }
}

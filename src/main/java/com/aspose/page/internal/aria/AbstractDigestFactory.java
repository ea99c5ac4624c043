/*
 * Base class for signature operator factories whose algorithms are not approved. The constructor
 * and each of the three public create methods run the approved-only mode check and throw
 * UnapprovedOperationError when that mode is on. Only otherwise do they delegate to a subclass
 * hook: a private key goes to newEncryptor, a public key to newDecryptor, and a public key plus an
 * expected signature to newKeyedDecryptor. The public methods are final, so subclasses cannot
 * bypass the check. The mode is read again on every call, so a factory built before approved-only
 * mode was enabled still refuses afterwards.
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
import com.aspose.page.internal.crypto.OutputValidator;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractDigestFactory<T extends Parameters> implements SignatureOperatorFactory<T> {
    AbstractDigestFactory() {
        // This status check runs before the mode test; if it throws, the mode is never read.
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }

    @Override
    public final OutputSigner<T> createOutputSigner(AsymmetricPrivateKey identifier, T parameter) {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            // parameter is dereferenced only on this refusal path, to tag the error with its
            // provider.
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameter.getProvider());
        }
        return newEncryptor(identifier, parameter);
    }

    @Override
    public final OutputVerifier<T> createSigner(AsymmetricPublicKey key, T parameter) {
         if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameter.getProvider());
        }
        return newDecryptor(key, parameter);
    }

    @Override
    public final OutputValidator<T> createVerifier(AsymmetricPublicKey key, T parameter, byte[] signature) throws InvalidSignatureException {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved algorithm in approved only mode", parameter.getProvider());
        }
        return newKeyedDecryptor(key, parameter, signature);
    }

    protected abstract OutputSigner<T> newEncryptor(AsymmetricPrivateKey algIdentifier, T parameter);

    protected abstract OutputVerifier<T> newDecryptor(AsymmetricPublicKey key, T parameter);

    protected abstract OutputValidator<T> newKeyedDecryptor(AsymmetricPublicKey key, T parameter, byte[] expectedSignature) throws InvalidSignatureException;
}

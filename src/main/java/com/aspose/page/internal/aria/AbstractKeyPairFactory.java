/*
 * Base class for asymmetric key pair generator factories whose algorithms are not approved; it
 * keeps the parameters it was built with. The constructor runs the status and mode checks before
 * storing the parameters, so a refused factory never holds them, and getParameters returns that
 * same reference. createGenerator repeats the approved-only check on every call and only then asks
 * the subclass for a generator through newGenerator.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.AsymmetricPrivateKey;
import com.aspose.page.internal.crypto.AsymmetricPublicKey;
import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.KeyPairGeneratorFactory;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.generators.AsymmetricKeyPairGenerator;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractKeyPairFactory<T extends Parameters, P extends AsymmetricPublicKey, S extends AsymmetricPrivateKey> implements KeyPairGeneratorFactory<T, P, S> {
    /**
     * Set once in the constructor; this class offers no way to replace it.
     */
    private T parameters;

    AbstractKeyPairFactory(T parameters) {
        FipsStatus.checkStatus();

        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
        this.parameters = parameters;
    }

    @Override
    public final T getParameters() {
        return parameters;
    }

    @Override
    public final AsymmetricKeyPairGenerator<P, S> createGenerator() {
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to generate key for unapproved algorithm in approved only mode");
        }

        return newGenerator();
    }

    protected abstract AsymmetricKeyPairGenerator<P, S> newGenerator();
}

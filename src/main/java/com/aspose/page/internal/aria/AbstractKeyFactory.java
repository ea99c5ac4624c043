/*
 * Base class for symmetric key generator factories whose algorithms are not approved. Construction
 * runs the status check and then fails in approved-only mode. The mode is checked only at
 * construction, not on each createKeyGenerator call.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.SymmetricKeyGenerator;
import com.aspose.page.internal.crypto.SymmetricKeyGeneratorFactory;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractKeyFactory<T extends Parameters> implements SymmetricKeyGeneratorFactory<T> {
    AbstractKeyFactory() {
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }

    @Override
    public abstract SymmetricKeyGenerator<T> createKeyGenerator(T parameters);
}

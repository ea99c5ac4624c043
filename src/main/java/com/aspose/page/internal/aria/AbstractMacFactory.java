/*
 * Base class for MAC factories whose algorithms are not approved. Its only code is a constructor
 * that runs the status check and throws UnapprovedOperationError in approved-only mode. Every
 * MacFactory method is left to subclasses.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.MacFactory;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractMacFactory<T extends Parameters> implements MacFactory<T> {
    AbstractMacFactory() {
        FipsStatus.checkStatus();
        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }
}

/*
 * Base class for spec factories whose algorithms are not approved. Its only code is a constructor
 * that runs the status check first and then refuses with UnapprovedOperationError when the
 * registrar is in approved-only mode.
 */
package com.aspose.page.internal.aria;

import com.aspose.page.internal.crypto.CryptoServicesRegistrar;
import com.aspose.page.internal.crypto.Parameters;
import com.aspose.page.internal.crypto.SpecFactory;
import com.aspose.page.internal.kdf.FipsStatus;
import com.aspose.page.internal.kdf.UnapprovedOperationError;

abstract class AbstractSpecFactory<T extends Parameters> implements SpecFactory<T> {
    AbstractSpecFactory() {
        FipsStatus.checkStatus();

        if (CryptoServicesRegistrar.isInApprovedOnlyMode()) {
            throw new UnapprovedOperationError("Attempt to create unapproved factory in approved only mode");
        }
    }
}

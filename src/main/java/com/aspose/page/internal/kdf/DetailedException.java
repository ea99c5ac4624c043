/*
 * Exception whose message ends with the provider's name, formatted as "message: name".
 */
package com.aspose.page.internal.kdf;

import com.aspose.page.internal.api.Provider;

public class DetailedException extends OperationException {

    public DetailedException(String message, Provider provider) {
        super(message + ": " + provider.getName());
    }
}

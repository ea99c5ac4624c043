package com.aspose.page.internal.exceptions;

import com.aspose.page.internal.errors.BaseException;

/**
 * Metadata that cannot be read or does not have the expected structure.
 */
public class MetadataException extends BaseException {

    public MetadataException(String message) {
        super(message);
    }
}

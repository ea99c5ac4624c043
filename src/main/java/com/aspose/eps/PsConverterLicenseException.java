package com.aspose.eps;

/**
 * Thrown when a conversion goes beyond what an unlicensed product allows.
 */
public class PsConverterLicenseException extends PsConverterException {

    public PsConverterLicenseException(String errorStr) {
        super(errorStr);
    }
}

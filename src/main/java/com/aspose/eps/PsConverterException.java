package com.aspose.eps;

/**
 * A checked exception that carries only a message, with no cause.
 */
public class PsConverterException extends Exception {
	/**
	 * Creates a new instance of PsConverterException
	 */
	public PsConverterException(String errorStr) {
		super(errorStr);
	}
}

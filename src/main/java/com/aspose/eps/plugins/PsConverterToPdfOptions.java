package com.aspose.eps.plugins;

/**
 * Encapsulates options and data used for PS/EPS conversion to PDF.
 */
public class PsConverterToPdfOptions extends PsConverterOptions {
	/**
	 * Creates an instance of PsConverterToPdfOptions class.
	 */
	public PsConverterToPdfOptions() {}

	/**
	 * Final, so subclasses cannot change the reported operation name.
	 */
	@Override
	public final String getOperationName() { return "Convert PS/EPS to PDF"; }
}

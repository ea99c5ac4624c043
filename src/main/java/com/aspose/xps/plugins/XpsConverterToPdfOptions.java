package com.aspose.xps.plugins;

/**
 * Represents a class that contains property settings for <i>XPS to PDF</i> convert operation.
 */
public class XpsConverterToPdfOptions extends XpsConverterOptions {

	/**
	 * This is null by default and passed straight to the PDF save options. The array is kept by
	 * reference.
	 */
	private int[] pageNumbers;

	/**
     * Returns operation name.
     *
     * @return Operation name.
     */
    public final String getOperationName()
    {
        return "Convert XPS to PDF";
    }
    
    /**
     * Specifies the page numbers to convert.
     *
     */
    public int[] getPageNumbers() { return pageNumbers; }
    
	public void setPageNumbers(int[] pageNumbers) {
		this.pageNumbers = pageNumbers;
	}
	
}

package com.aspose.page;

/** The interface defines multipage save options.
 *
 */
public interface IMultiPageSaveOptions {
    /**
     * <p>Property PageNumbers.</p>
     *
     * @return int[] - Property PageNumbers.
     */
    int[] getPageNumbers();
    /**
     * <p>Property PageNumbers.</p>
     * @param value int[] - Property PageNumbers.
     */
    void setPageNumbers(int[] value);
}

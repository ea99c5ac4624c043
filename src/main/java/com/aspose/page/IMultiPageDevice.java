package com.aspose.page;

/**
 * A device whose output is divided into pages. openPage starts a page and closePage ends the
 * current one.
 */
public interface IMultiPageDevice {
    /** Initiates all page numbers. */
    void initPageNumbers();

    /**
     * Inserts a new page.
     * @param name Name of the page
     * @return True if successfully set
     */
    boolean openPage(String name);

    /**
     * Inserts a new page.
     * @param width Width
     * @param height Height
     * @return True if successfully set
     */
    boolean openPage(float width, float height);

    /** Closes an existing page. */
    void closePage();

    /**
     * Updates the page paramteres of the device.
     * @param device Device
     */
    void updatePageParameters(IMultiPageDevice device);

    /** @return Active page number */
    int getCurrentPageNumber();
}

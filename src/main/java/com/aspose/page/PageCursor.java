package com.aspose.page;

/**
 * Adds a page count and begin/finish page bracketing to the navigation in PageNavigator.
 */
public interface PageCursor extends PageNavigator {
    /**
     * <p>PageCount property.</p>
     *
     * @return int - PageCount property.
     */
    int getPageCount();

    /**
     * Begins a new page.
     */
    void beginPage();

    /**
     * Finishes the current page.
     */
    void finishPage();
}

package com.aspose.page;

/** PageNavigator interface.
 *
 */
public interface PageNavigator {
    /** initializes current page number */
    void initPageNumbers();
    /** opens page by name */
    boolean openPage(String pageName);
    /** opens page by width and height */
    boolean openPage(float pageWidth, float pageHeight);
    /** closes opened page */
    void closePage();
    /** updates the PageNavigator instance page parameters */
    void updatePageParameters(PageNavigator pageNavigator);
    /** returns page number */
    int getCurrentPageNumber();
}

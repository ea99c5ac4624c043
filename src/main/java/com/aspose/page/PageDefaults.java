/*
 * Holds page settings in static fields, so every caller in the package shares one copy. The static
 * initializer applies the defaults once. resetDefaults later restores the page size, the full-page
 * flag and the index.
 */
package com.aspose.page;

class PageDefaults
{
    private static int pageSize;
    private static boolean fullPage;
    private static boolean verbose;
    private static int pageIndex;

    static
    {
        resetDefaults();
    }

    static void resetDefaults()
    {

        pageSize = 48;
        fullPage = true;
        pageIndex = 0;
    }


    static int getMaxBufferSize()
    {
        // With the defaults (48, full page) this gives 4096; only a page size of 128 with fullPage
        // false gives 256.
        return ((pageSize == 128) && (!fullPage)) ? 256 : 4096;
    }

    static int getPageIndex()
    {
        return pageIndex;
    }

    static void setPageIndex(int value)
    {
        pageIndex = value;
    }

    static int getPageSize()
    {
        return pageSize;
    }

    static void setPageSize(int value)
    {
        pageSize = value;
    }

    static boolean isFullPage()
    {
        return fullPage;
    }

    static void setFullPage(boolean value)
    {
        fullPage = value;
    }

    static boolean isVerbose()
    {
        return verbose;
    }

    static void setVerbose(boolean value)
    {
        verbose = value;
    }
}

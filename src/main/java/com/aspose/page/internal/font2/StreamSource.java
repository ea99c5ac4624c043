/*
 * Declares reset, a length query and access to the loaded Font2.
 */
package com.aspose.page.internal.font2;

interface StreamSource {
    void reset();

    long length3();

    Font2 getFont();
}

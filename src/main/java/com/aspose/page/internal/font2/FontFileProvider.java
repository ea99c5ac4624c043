/*
 * Exposes a TrueTypeFont2 result; FontFactory3.createWriter returns implementations of it.
 */
package com.aspose.page.internal.font2;

interface FontFileProvider {
    TrueTypeFont2 getFontFile();
}

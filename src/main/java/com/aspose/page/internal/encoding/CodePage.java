/*
 * Holds a numeric code page and, the first time a name is requested, loads the matching
 * CodePageEncoding and keeps it in a field, so later getName and getWebName calls reuse it.
 * Equality and hash code use only the number, so two instances holding 12000 compare equal.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.Internal;

@Internal
public final class CodePage {

    int codePage;

    private CodePageEncoding encoding;

    CodePage(int codePage) {
        this.codePage = codePage;
    }

    public int getCodePage() {
        return this.codePage;
    }

    public String getName() {
        return getWebName();
    }

    public String getWebName() {
        if (this.encoding == null)
            this.encoding = loadEncoding();
        return this.encoding.getEncodingName();
    }

    @Override
    public boolean equals(Object value) {
        CodePage that = (value instanceof CodePage) ? (CodePage) value : null;
        return that != null && that.codePage == this.codePage;
    }

    @Override
    public int hashCode() {
        return this.codePage;
    }

    /**
     * Asks CodePageEncoding for the stored number on every call; only getWebName keeps the result.
     */
    public CodePageEncoding loadEncoding() {
        return CodePageEncoding.getEncoding(this.codePage);
    }
}

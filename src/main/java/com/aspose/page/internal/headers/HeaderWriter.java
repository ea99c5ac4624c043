/*
 * Declares the single operation every header writer offers: copying a header collection onto a
 * request.
 */
package com.aspose.page.internal.headers;

import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.request.HeaderCollection;

public abstract class HeaderWriter {
    public abstract void write(HttpRequestFactory entity, HeaderCollection headers);
}

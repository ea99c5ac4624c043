package com.aspose.page.internal.headers;

import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.request.HeaderCollection;

/**
 * Behaves like NoOpHeaderWriter: restricted headers are never written.
 */
public class DefaultHeaderWriter extends RequestHeaderWriter {

    @Override
    protected void applyHeaders(HttpRequestFactory request, HeaderCollection headers) {
        // Nothing to do except not write restricted header
    }
}

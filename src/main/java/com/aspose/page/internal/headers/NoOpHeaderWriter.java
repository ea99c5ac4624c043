package com.aspose.page.internal.headers;

import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.request.HeaderCollection;

/**
 * Only unrestricted headers reach the request; every restricted header is dropped.
 */
public class NoOpHeaderWriter extends RequestHeaderWriter {

    @Override
    protected void applyHeaders(HttpRequestFactory request, HeaderCollection headers) {
        // Nothing to do except not write restricted header
    }
}

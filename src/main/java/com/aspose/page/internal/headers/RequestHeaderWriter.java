/*
 * Copies headers onto an outgoing request in two passes. write first adds each header that
 * HeaderRestrictions does not mark as restricted to the request's header collection. It then hands
 * the whole collection to the subclass's applyHeaders.
 */
package com.aspose.page.internal.headers;

import com.aspose.page.internal.http.HeaderRestrictions;
import com.aspose.page.internal.http.HttpRequest;
import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.request.HeaderCollection;

public abstract class RequestHeaderWriter<TRequest extends HttpRequestFactory> extends HeaderWriter {
    protected abstract void applyHeaders(HttpRequestFactory request, HeaderCollection headers);

    @Override
    public void write(HttpRequestFactory request, HeaderCollection headers) {
        // Unrestricted headers are copied directly; restricted ones are left to applyHeaders
        for (String key : (Iterable<String>) headers.keys()) {
            if (!HeaderRestrictions.isRestricted(key)) {
                ((HttpRequest) request).getHeaders().add(key, headers.get(key));
            }
        }
        // Runs after the copy, even when nothing was copied. The request must be an HttpRequest
        // for the cast above to succeed.
        applyHeaders(request, headers);
    }
}

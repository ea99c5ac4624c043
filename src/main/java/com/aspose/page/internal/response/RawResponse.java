/*
 * A streamed response that uses the encoding the caller passes, with no charset lookup.
 */
package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.http.HttpResponse;

public class RawResponse extends StreamedResponse<HttpResponse> {

    public RawResponse(HttpResponse response, CodePageEncoding encoding) {
        super(response, encoding);
    }
}

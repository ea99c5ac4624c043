/*
 * A streamed response that adds nothing to StreamedResponse and uses the given encoding as is.
 */
package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.http.HttpResponse;

public class SimpleResponse extends StreamedResponse<HttpResponse> {

    public SimpleResponse(HttpResponse response, CodePageEncoding encoding) {
        super(response, encoding);
    }
}

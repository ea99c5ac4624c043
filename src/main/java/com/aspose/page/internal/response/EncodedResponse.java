/*
 * Streams a response body and decodes it with the charset the response names, or with
 * defaultEncoding when that name is null or empty.
 */
package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.http.HttpResponse;
import com.aspose.page.internal.runtime.StringFormatter;

public class EncodedResponse extends StreamedResponse<HttpResponse> {

    public EncodedResponse(HttpResponse response, CodePageEncoding defaultEncoding) {
        super(response, StringFormatter.isNullOrEmpty(response.getCharsetName()) ? defaultEncoding : CodePageEncoding.getEncodingByName(response.getCharsetName()));
    }
}

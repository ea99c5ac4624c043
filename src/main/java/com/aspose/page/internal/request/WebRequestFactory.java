/*
 * Chooses how headers are written for a request, based on the request's runtime type.
 * ResourceLoader.prepareRequest applies the caller's headers through the writer returned here.
 */
package com.aspose.page.internal.request;

import com.aspose.page.internal.headers.DefaultHeaderWriter;
import com.aspose.page.internal.headers.HeaderWriter;
import com.aspose.page.internal.headers.NoOpHeaderWriter;
import com.aspose.page.internal.headers.RestrictedHeaderWriter;
import com.aspose.page.internal.http.FileRequest;
import com.aspose.page.internal.http.GenericRequest;
import com.aspose.page.internal.http.HttpRequest;
import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ObjectUtils;

public class WebRequestFactory
{
    private static WebRequestFactory instance;

    /**
     * Creates the shared factory on the first call and returns the cached one afterwards.
     */
    public static WebRequestFactory getInstance(){
        WebRequestFactory v = instance;
        if (v == null)
            instance = v = new WebRequestFactory();
        return v;
    }

    public HeaderWriter createRequest(HttpRequestFactory request)
    {
        // Types are tested in this order and the first match wins; any other request type raises
        // ArgumentException.
        if (CastHelper.isInstanceOf(request, HttpRequest.class))
            return new RestrictedHeaderWriter();
        if (CastHelper.isInstanceOf(request, FileRequest.class))
            return new NoOpHeaderWriter();
        if (CastHelper.isInstanceOf(request, GenericRequest.class))
            return new DefaultHeaderWriter();
        throw new ArgumentException("Unknown WebRequest Type: " + ObjectUtils.getType(request));
    }
}

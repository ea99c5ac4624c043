/*
 * Applies restricted headers, which cannot go through the plain header collection, by calling the
 * request's dedicated setters. Of the restricted keys, only Accept and User-Agent are applied, and
 * any other restricted key is skipped.
 */
package com.aspose.page.internal.headers;

import com.aspose.page.internal.http.HeaderRestrictions;
import com.aspose.page.internal.http.HttpRequest;
import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.request.HeaderCollection;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;

import java.util.Iterator;

public class RestrictedHeaderWriter extends RequestHeaderWriter {

    /**
     * A key's position in this table picks the setter below: 0 is Accept and 1 is User-Agent.
     */
    private static final NameTable restrictedHeaders = new NameTable("Accept", "User-Agent");

    @Override
    protected void applyHeaders(HttpRequestFactory factory, HeaderCollection headers) {
        HttpRequest request = (HttpRequest) factory;
        Iterator iterator = headers.keys().getRawEnumerator();
        try {
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (HeaderRestrictions.isRestricted(key)) {
                    // Any value other than 0 or 1 matches no case, so nothing is set for that key.
                    switch (restrictedHeaders.indexOf(key)) {
                        case 0:
                            request.setAccept(headers.get(key));
                            break;
                        case 1:
                            request.setUserAgent(headers.get(key));
                            break;
                    }
                }
            }
        } finally {
            // In finally, so the enumerator is disposed even if a setter throws, whenever it
            // implements Disposable.
            if (CastHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}

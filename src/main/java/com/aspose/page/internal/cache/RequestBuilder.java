/*
 * Collects the name, URL, headers, body, transport, options and interceptor for a Request, and
 * each setter returns the builder so calls can be chained. One constructor starts from just a name
 * and a URL. The other takes over an existing Request's values so they can be changed, cloning its
 * header map. build passes the current values to the Request constructor.
 */
package com.aspose.page.internal.cache;

import com.aspose.page.internal.util.ArrayUtil;
import java.net.URL;

public class RequestBuilder {
    private final String name;
    private URL url;
    private Headers.HeaderMap headers;
    Transport transport;
    RequestOptions options;
    Interceptor interceptor;
    private byte[] body;

    public RequestBuilder(Request request) {
        this.name = request.name;
        this.url = request.url;
        this.options = request.options;
        this.body = request.body;
        this.transport = request.transport;
        // Works on a clone of the header map rather than on the source request's map.
        this.headers = (Headers.HeaderMap) request.headers.clone();
        this.interceptor = request.interceptor();
    }

    public RequestBuilder(String name, URL url) {
        this.name = name;
        this.url = url;
        this.headers = new Headers.HeaderMap();
    }

    public RequestBuilder options(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder transport(Transport transport) {
        this.transport = transport;
        return this;
    }

    public RequestBuilder url(URL url) {
        this.url = url;
        return this;
    }

    public RequestBuilder body(byte[] body) {
        // Stores the copy made by ArrayUtil.copy instead of the caller's array.
        this.body = ArrayUtil.copy(body);
        return this;
    }

    public RequestBuilder header(String name, String value) {
        this.headers.set(name, value);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        this.headers.add(name, value);
        return this;
    }

    public RequestBuilder interceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public Request build() {
        return new Request(this.name, this.url, this.body, this.transport, this.options, this.headers, this.interceptor);
    }
}

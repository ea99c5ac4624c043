/*
 * Holds the fields of one outgoing request, which RequestBuilder fills in through the
 * package-private constructor. The fields are read through accessors, and the body is written out
 * with writeBody.
 */
package com.aspose.page.internal.cache;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

public class Request {
    final String name;
    final URL url;
    /**
     * The constructor replaces this initial value with the map it is given.
     */
    Headers.HeaderMap headers = new Headers.HeaderMap();
    final byte[] body;
    final Transport transport;
    final Interceptor interceptor;
    final RequestOptions options;

    Request(String name, URL url, byte[] body, Transport transport, RequestOptions options, Headers.HeaderMap headers, Interceptor interceptor) {
        this.name = name;
        this.url = url;
        this.body = body;
        this.transport = transport;
        this.options = options;
        this.headers = headers;
        this.interceptor = interceptor;
    }

    public String name() {
        return this.name;
    }

    public URL url() {
        return this.url;
    }

    /**
     * Returns a clone of the header map rather than the map itself.
     */
    public Map<String, String[]> headers() {
        return (Map<String, String[]>) this.headers.clone();
    }

    public Transport transport() {
        return this.transport;
    }

    public Interceptor interceptor() {
        return this.interceptor;
    }

    public RequestOptions options() {
        return this.options;
    }

    /**
     * Writes nothing when no body was set, so requests without a body need no special case.
     */
    public void writeBody(OutputStream outputStream) throws IOException {
        if (this.body != null) {
            outputStream.write(this.body);
        }
    }
}

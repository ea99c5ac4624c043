/*
 * Turns a Request into a Response, possibly failing with IOException.
 */
package com.aspose.page.internal.cache;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Request request) throws IOException;
}

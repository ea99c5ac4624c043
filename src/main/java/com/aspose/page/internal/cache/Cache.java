/*
 * Reports whether caching is enabled and supplies an Interceptor, possibly failing with
 * HttpException.
 */
package com.aspose.page.internal.cache;

public interface Cache {
    Interceptor getInterceptor() throws HttpException;

    boolean isEnabled();
}

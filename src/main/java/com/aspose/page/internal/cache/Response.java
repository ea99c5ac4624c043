package com.aspose.page.internal.cache;

/**
 * The answer to a Request, as a Transport or an Interceptor returns it.
 */
public interface Response {
}

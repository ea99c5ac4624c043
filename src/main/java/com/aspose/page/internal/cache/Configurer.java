/*
 * Callback that is given a RequestBuilder to configure.
 */
package com.aspose.page.internal.cache;

public interface Configurer {
    void configure(RequestBuilder builder);
}

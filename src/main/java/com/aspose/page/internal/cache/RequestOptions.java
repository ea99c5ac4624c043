package com.aspose.page.internal.cache;

/**
 * The settings a Request carries to its Transport.
 */
public interface RequestOptions {
}

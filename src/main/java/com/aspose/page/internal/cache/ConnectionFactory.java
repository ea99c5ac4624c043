/*
 * Opens a Connection from a type string and a port number, or throws IOException.
 */
package com.aspose.page.internal.cache;

import java.io.IOException;

public interface ConnectionFactory {
    Connection open(String type, int port) throws IOException;
}

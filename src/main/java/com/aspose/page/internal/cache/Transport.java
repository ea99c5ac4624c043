/*
 * Sends a Request over a given Connection and returns its Response.
 */
package com.aspose.page.internal.cache;

import java.io.IOException;

public interface Transport {

    Response send(Request request, Connection connection) throws IOException;
}

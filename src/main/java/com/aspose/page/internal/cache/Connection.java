package com.aspose.page.internal.cache;

/**
 * An open connection that a Transport sends requests over; a ConnectionFactory opens it.
 */
public interface Connection {
}
